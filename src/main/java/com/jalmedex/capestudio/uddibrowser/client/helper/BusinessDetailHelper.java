/*
 * Turns UDDI4J business records into display text: the first description of an entity, or a full
 * textual dump from UDDIObjectStringifier. A lone BusinessEntity is wrapped in a new
 * BusinessDetail so both getDetailledInfo overloads share one formatting path.
 */
package com.jalmedex.capestudio.uddibrowser.client.helper;

import com.jalmedex.capestudio.uddibrowser.client.util.UDDIObjectStringifier;

import java.util.Vector;

import org.uddi4j.datatype.Description;
import org.uddi4j.datatype.business.BusinessEntity;
import org.uddi4j.response.BusinessDetail;

public class BusinessDetailHelper {

    public BusinessDetailHelper() {

    } // end BusinessDetailHelper

    public static String getDescription(BusinessEntity businessEntity) {

        // Any failure, such as an entity with no descriptions (index 0 out of bounds) or a null
        // vector, is swallowed and yields an empty string instead of an exception.
        try {
            return ((Description) businessEntity.getDescriptionVector().toArray()[0]).getText();
        } catch (Exception ex) {
            return new String();
        }

    } // end getDescription

    public static String getDetailledInfo(BusinessDetail businessDetail) {

        return UDDIObjectStringifier.getBusinessDetail(businessDetail);

    } // end getDetailledInfo

    public static String getDetailledInfo(BusinessEntity businessEntity) {

        BusinessDetail businessDetail = new BusinessDetail();
        Vector temp = new Vector();
        temp.add(businessEntity);
        businessDetail.setBusinessEntityVector(temp);
        return UDDIObjectStringifier.getBusinessDetail(businessDetail);

    } // end getDetailledInfo

} // end BusinessDetailHelper class

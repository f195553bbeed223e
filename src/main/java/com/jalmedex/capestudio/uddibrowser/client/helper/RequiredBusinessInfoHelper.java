/*
 * Builds RequiredBusinessInfo records, either by wrapping UDDI4J BusinessInfo results one by one
 * or, from a single service key, by asking the registry for the service and then for the business
 * that owns it. The key-based path makes two UDDIClient calls in order: getServiceDetail, whose
 * first service supplies the business key, then getBusinessDetail, whose first entity fills name,
 * key and description.
 */
package com.jalmedex.capestudio.uddibrowser.client.helper;

import com.jalmedex.capestudio.uddibrowser.client.RequiredBusinessInfo;
import com.jalmedex.capestudio.uddibrowser.client.UDDIClient;
import com.jalmedex.capestudio.uddibrowser.client.UDDISearchException;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import org.uddi4j.datatype.business.BusinessEntity;
import org.uddi4j.datatype.service.BusinessService;
import org.uddi4j.response.BusinessDetail;
import org.uddi4j.response.BusinessInfo;
import org.uddi4j.response.ServiceDetail;

public class RequiredBusinessInfoHelper {

    private static final Logger logger = LogControl.getLogger(RequiredBusinessInfoHelper.class);


    public static RequiredBusinessInfo convert(BusinessInfo businessInfo) {

        return new RequiredBusinessInfo(businessInfo);

    } // end convert


    public static RequiredBusinessInfo[] convert(BusinessInfo[] businessInfo) {

        // A null input array gives an empty array, not null, so callers can loop without checks.
        if (businessInfo == null) {
            return new RequiredBusinessInfo[0];
        }

        RequiredBusinessInfo[] reqBInfo = new RequiredBusinessInfo[businessInfo.length];

        for (int i = 0; i < reqBInfo.length; i++) reqBInfo[i] = convert(businessInfo[i]);

        return reqBInfo;

    } // end convert


    /**
     *
     * @param keys A single String service key
     * @return Array holding the Required Business Info of the business owning the service.
     */
    public static RequiredBusinessInfo[] convert(Object keys, UDDIClient uddiClient) throws UDDISearchException {
        

        // keys must be a String; a null key gives an empty array, while a null uddiClient skips
        // the lookup and returns null.
        if (keys == null) {
            return new RequiredBusinessInfo[0];
        }

        RequiredBusinessInfo[] businessInformation = null;

        if (uddiClient != null) {

            try {
                // get the service detail using the service key,
                // then the business entity of the associated business.
                  String[] businessKeys = new String[1];
                  businessKeys[0] = (String) keys;

                  ServiceDetail serviceDetail = uddiClient.getServiceDetail(businessKeys);

                  // The one-element key array is reused: the service key is overwritten with the
                  // owning business key before the second query.
                  businessKeys[0] = ((BusinessService)serviceDetail.getBusinessServiceVector().get(0)).getBusinessKey();

                  BusinessDetail businessDetail = uddiClient.getBusinessDetail(businessKeys);

                  BusinessEntity businessEntity = (BusinessEntity)businessDetail.getBusinessEntityVector().get(0);

                  businessInformation = new RequiredBusinessInfo[1];

                  businessInformation[0] = new RequiredBusinessInfo();

                  businessInformation[0].setName(businessEntity.getName().getText());
                  businessInformation[0].setKey(businessEntity.getBusinessKey());
                  businessInformation[0].setDescription(BusinessDetailHelper.getDescription(businessEntity));

          } catch (UDDISearchException ex) {
                // Search failures are logged and rethrown unchanged; other runtime errors, such as
                // an empty result vector, propagate without logging.
                logger.error("Unable to get Business Info Descriptions.",ex);
                throw ex;
          }

        }

        return businessInformation;

    } // end convert


} // end RequiredBusinessInfoHelper class

/*
 * Describes UDDI4J business services and, chiefly, finds a WSDL location for one. The public
 * getWSDL tries three sources in order and returns the first non-blank URL: overview documents of
 * binding tModel instances whose key matches the UDDI types tModel, then overview documents of
 * tModels fetched from the registry for the other binding keys, then any instance overview
 * document at all. blankWSDL decides what counts as found, and isIgnoredTModelKey drops keys
 * listed in UDDITModels plus one fixed taxonomy key before the registry query. When every source
 * is empty the caller gets a UDDISearchException rather than null.
 */
package com.jalmedex.capestudio.uddibrowser.client.helper;

import com.jalmedex.capestudio.uddibrowser.client.UDDIClient;
import com.jalmedex.capestudio.uddibrowser.client.UDDISearchException;
import com.jalmedex.capestudio.uddibrowser.client.util.UDDIObjectStringifier;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;
import com.jalmedex.uddi.registry.UDDITModels;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import org.uddi4j.datatype.binding.BindingTemplate;
import org.uddi4j.datatype.binding.TModelInstanceInfo;
import org.uddi4j.datatype.service.BusinessService;
import org.uddi4j.datatype.tmodel.TModel;
import org.uddi4j.response.ServiceDetail;
import org.uddi4j.response.TModelDetail;

public class ServiceDetailHelper {

    private static final Logger logger = LogControl.getLogger(ServiceDetailHelper.class);
    /**
     * Compared ignoring case in isIgnoredTModelKey, alongside the UDDITModels keys.
     */
    private static final String UDDI_TAXONOMY_KEY = "uuid:3FB66FB7-5FC3-462F-A351-C140D9BD8304";


    public static String getDetailledInfo(ServiceDetail serviceDetail) {

        return UDDIObjectStringifier.getServiceDetail(serviceDetail);

    } // end getDetailledInfo


    /**
     * Wraps the single service in a new ServiceDetail so both overloads share the stringifier's
     * formatting.
     */
    public static String getDetailledInfo(BusinessService businessService) {

        ServiceDetail serviceDetail = new ServiceDetail();
        Vector temp = new Vector();
        temp.add(businessService);
        serviceDetail.setBusinessServiceVector(temp);
        return UDDIObjectStringifier.getServiceDetail(serviceDetail);

    } // end getDetailledInfo


    public static String getDescription(BusinessService businessService) {

        // Any exception, including one from a null service, yields an empty string, so callers
        // never receive null here.
        try {
            return businessService.getDefaultDescriptionString();
        } catch (Exception ex) {

            return new String();

        }

    } // end getDescription


    /**
     * Looks for a WSDL location in the WSDL spec bindings first, then in the
     * tModels referenced by the bindings (except on the IBM registry), then
     * in any binding overview document.
     */
    public static String getWSDL(BusinessService businessService, UDDIClient uddiClient) throws UDDISearchException {

        String wsdl = null;

        try {

            // Step order matters: the first non-blank result wins, so a spec-type binding beats
            // fetched tModel documents, which beat any other overview URL.
            wsdl = getWSDL(businessService);

            if (!blankWSDL(wsdl)) return wsdl;
            // The registry tModel query is skipped when the client's URL equals this fixed inquiry
            // address; compareTo is exact and case-sensitive. A null client, like any other
            // exception here, is logged and ends in the exception below.
            if ("http://www-3.ibm.com/services/uddi/inquiryapi".compareTo(uddiClient.getURL()) != 0) {
                
                wsdl = getTModelWSDL(businessService, uddiClient);

                if (!blankWSDL(wsdl)) return wsdl;
            }
            wsdl = getAnyWSDL(businessService);

            if (!blankWSDL(wsdl)) return wsdl;

        } catch (Exception ex) {

              logger.error("Unable to get WSDL.",ex);

        }

        // Reached both when no source yields a URL and after a logged exception.
        throw new UDDISearchException(UDDISearchException.INVALID_WSDL);

    } // end getWSDL


    private static String getWSDL(TModelDetail tModelDetail) {

        String wsdlLocation = null;

        // Returns null for a missing detail or vector; otherwise scans tModels in order and
        // returns the first non-blank overview URL.
        if ((tModelDetail == null) || (tModelDetail.getTModelVector() == null)) {

            return wsdlLocation;

        }

        TModel tModel = null;
        int tModelLength = tModelDetail.getTModelVector().size();

        for (int i = 0; i < tModelLength; i++) {

            try {

                tModel = (TModel)tModelDetail.getTModelVector().get(i);
                // A missing link anywhere in the overview chain throws NullPointerException, which
                // is swallowed so that tModel is skipped.
                wsdlLocation = tModel.getOverviewDoc().getOverviewURL().getText();

                if (!blankWSDL(wsdlLocation)) return wsdlLocation;

            } catch (NullPointerException nullPtr) {
                // do nothing
            }

        }

        // If nothing matched, this is the last value read, which can only be null or empty here.
        return wsdlLocation;

    } // end getWSDL


    private static String getAnyWSDL(BusinessService businessService) {

        String wsdlLocation = null;

        if ((businessService == null) || (businessService.getBindingTemplates() == null)) {
            return wsdlLocation;
        }

        BindingTemplate binding = null;
        // Unlike the spec-type search, every tModel instance is accepted whatever its key.
        int businessServiceLength = businessService.getBindingTemplates().getBindingTemplateVector().size();
        TModelInstanceInfo tModelInstanceInfo = null;

        for (int i = 0; i < businessServiceLength; i++) {

            binding = (BindingTemplate)businessService.getBindingTemplates().getBindingTemplateVector().get(i);

            for (int j = 0; j < binding.getTModelInstanceDetails().getTModelInstanceInfoVector().size(); j++) {

                try {

                    tModelInstanceInfo = (TModelInstanceInfo)binding.getTModelInstanceDetails().getTModelInstanceInfoVector().get(j);

                    wsdlLocation = tModelInstanceInfo.getInstanceDetails().getOverviewDoc().getOverviewURL().getText();

                    if (!blankWSDL(wsdlLocation)) return wsdlLocation;

                } catch (NullPointerException nullPtr) {
                    // do nothing
                }

            }

        }

        return wsdlLocation;

    } // end getAnyWSDL


    private static String getTModelWSDL(BusinessService businessService, UDDIClient uddiClient){

        String wsdlLocation = null;

        if ((businessService == null) || (businessService.getBindingTemplates() == null)) {
            return wsdlLocation;
        }

        BindingTemplate binding = null;
        int bindingLength = businessService.getBindingTemplates().getBindingTemplateVector().size();
        TModelInstanceInfo tModelInstanceInfo = null;
        String tModelKey = null;
        // Keys go into a HashMap so a key repeated across bindings is queried once; the map's
        // values are never read.
        HashMap tModelKeys = new HashMap();

        for (int i = 0; i < bindingLength; i++) {

            binding = (BindingTemplate)businessService.getBindingTemplates().getBindingTemplateVector().get(i);

            int tModelLength = binding.getTModelInstanceDetails().getTModelInstanceInfoVector().size();

            for (int j = 0; j < tModelLength; j++) {

                tModelInstanceInfo = (TModelInstanceInfo)binding.getTModelInstanceDetails().getTModelInstanceInfoVector().get(j);

                tModelKey = tModelInstanceInfo.getTModelKey();

                if(logger.isDebugEnabled())
                  logger.debug("Binding Template TModel Key : " + tModelKey);

                // Null, empty and ignored keys are dropped; for example a binding listing only the
                // UDDITModels.UDDI_HTTP key and one other key leaves a single key to query.
                if (!isIgnoredTModelKey(tModelKey)) {

                    tModelKeys.put(tModelKey, "");

                }

            }

        }
        
        String[] tModelKeyArray = null;

        if (tModelKeys.size() > 0) {

            try {

                tModelKeyArray = new String[tModelKeys.size()];
                int i = 0;
                Iterator keys = tModelKeys.keySet().iterator();

                while (keys.hasNext()) tModelKeyArray[i++] = (String) keys.next();

                // One registry call fetches all remaining tModels; the array follows HashMap
                // iteration order, and the first non-blank overview URL in the returned detail
                // wins.
                TModelDetail tModelDetail = uddiClient.getTModelDetail(tModelKeyArray);

                if(logger.isDebugEnabled())
                  logger.debug(UDDIObjectStringifier.getTModelDetail(tModelDetail));

                wsdlLocation = getWSDL(tModelDetail);

                if (!blankWSDL(wsdlLocation)) return wsdlLocation;

            } catch (UDDISearchException ex) {
                logger.error("Exception getting TModel Detail for key : " + tModelKey, ex);
            }

        }

        // Returns null, not the blank value, when the query is skipped, fails or finds nothing.
        return null;

    } // end getTModelWSDL


    private static String getWSDL(BusinessService businessService) {

        String wsdlLocation = null;

        if ((businessService == null) || (businessService.getBindingTemplates() == null)) {
            return wsdlLocation;
        }

        BindingTemplate binding = null;
        TModelInstanceInfo tModelInstanceInfo = null;
        int businessServiceLength = businessService.getBindingTemplates().getBindingTemplateVector().size();

        for (int i = 0; i < businessServiceLength; i++) {

            binding = (BindingTemplate)businessService.getBindingTemplates().getBindingTemplateVector().get(i);

            for (int j = 0; j < binding.getTModelInstanceDetails().getTModelInstanceInfoVector().size(); j++) {

                tModelInstanceInfo = (TModelInstanceInfo)binding.getTModelInstanceDetails().getTModelInstanceInfoVector()
                        .get(j);

                // Only instances whose key matches the UDDI types tModel key, ignoring case, are
                // read here.
                if (isWSDLSpecType(tModelInstanceInfo.getTModelKey())) {

                    try {

                        wsdlLocation = tModelInstanceInfo.getInstanceDetails().getOverviewDoc().getOverviewURL().getText();

                        if ((!blankWSDL(wsdlLocation))) return wsdlLocation;

                    } catch (NullPointerException npex) {
                        // do nothing
                    }

                }

            }

        }

        return null;

    } // end getWSDL


    public static String getWSDL(ServiceDetail serviceDetail, UDDIClient uddiClient) throws UDDISearchException {

        // Only the first service in the detail is examined; an empty vector throws from get(0).
        return getWSDL((BusinessService) serviceDetail.getBusinessServiceVector().get(0), uddiClient);

    } // end getWSDL


    private static boolean isWSDLSpecType(String tModelKey) {

        // Null or empty keys never match; otherwise the comparison ignores case.
        if (!((tModelKey == null) || (tModelKey.length() <= 0))
                && (UDDITModels.UDDI_TYPES.getTModelKey().compareToIgnoreCase(tModelKey) == 0)) {

            return true;

        }

        return false;

    } // end isWSDLSpecType


    private static boolean blankWSDL(String location) {

        // Null and empty both count as blank; a non-blank location is logged at debug level as
        // soon as it is found.
        if ((location == null) || (location.length() == 0)) return true;

        if(logger.isDebugEnabled())
          logger.debug("WSDL Location : "+location);

        return false;

    } // end blankWSDL


    private static boolean isIgnoredTModelKey(String tModelKey) {

        // True for null, empty, or any key equal, ignoring case, to the taxonomy key or one of the
        // listed UDDITModels keys, so such keys are not sent in the registry query; the types key
        // is already covered by the spec-type search.
        if ((tModelKey == null) || (tModelKey.length() == 0)
                || (UDDITModels.UDDI_TYPES.getTModelKey().compareToIgnoreCase(tModelKey) == 0)
                || (UDDI_TAXONOMY_KEY.compareToIgnoreCase(tModelKey) == 0)
                || (UDDITModels.DUNS.getTModelKey().compareToIgnoreCase(tModelKey) == 0)
                || (UDDITModels.ISO3166.getTModelKey().compareToIgnoreCase(tModelKey) == 0)
                || (UDDITModels.NAICS.getTModelKey().compareToIgnoreCase(tModelKey) == 0)
                || (UDDITModels.THOMAS_REGISTER.getTModelKey().compareToIgnoreCase(tModelKey) == 0)
                || (UDDITModels.UDDI_SMTP.getTModelKey().compareToIgnoreCase(tModelKey) == 0)
                || (UDDITModels.UDDI_FAX.getTModelKey().compareToIgnoreCase(tModelKey) == 0)
                || (UDDITModels.UDDI_FTP.getTModelKey().compareToIgnoreCase(tModelKey) == 0)
                || (UDDITModels.UDDI_HTTP.getTModelKey().compareToIgnoreCase(tModelKey) == 0)
                || (UDDITModels.UDDI_TELEPHONE.getTModelKey().compareToIgnoreCase(tModelKey) == 0)
                || (UDDITModels.UNSPSC.getTModelKey().compareToIgnoreCase(tModelKey) == 0)
                || (UDDITModels.UNSPSC7.getTModelKey().compareToIgnoreCase(tModelKey) == 0)
                ) {

            return true;

        }

        return false;

    } // end isIgnoredTModelKey

} // end ServiceDetailHelper class

/*
 * Builds RequiredServiceInfo records and adds to each a description, WSDL lookup data and a WSDL
 * location, fetched through UDDIClient and ServiceDetailHelper. One path starts from UDDI4J
 * ServiceInfo search results and fetches their full service details in a single batch call. The
 * other starts from a business key, fetches the business entity and walks its embedded services. A
 * WSDL lookup failure for one service is logged and leaves that record without a WSDL, while the
 * rest are still filled.
 */
package com.jalmedex.capestudio.uddibrowser.client.helper;

import com.jalmedex.capestudio.uddibrowser.client.RequiredServiceInfo;
import com.jalmedex.capestudio.uddibrowser.client.RequiredWSDLInfo;
import com.jalmedex.capestudio.uddibrowser.client.UDDIClient;
import com.jalmedex.capestudio.uddibrowser.client.UDDISearchException;
import com.jalmedex.capestudio.uddibrowser.client.holder.ServiceListHolder;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import org.uddi4j.datatype.business.BusinessEntity;
import org.uddi4j.datatype.service.BusinessService;
import org.uddi4j.response.BusinessDetail;
import org.uddi4j.response.ServiceDetail;
import org.uddi4j.response.ServiceInfo;

public class RequiredServiceInfoHelper {

    private static final Logger logger = LogControl.getLogger(RequiredServiceInfoHelper.class);


    public static RequiredServiceInfo convert(ServiceInfo serviceInfo) {

        return new RequiredServiceInfo(serviceInfo);

    } // end convert


    public static RequiredServiceInfo[] convert(ServiceInfo[] serviceInfo, UDDIClient uddiClient) {

        // Null input gives an empty array; each ServiceInfo is first wrapped as-is, so every later
        // return path has these plain records to hand back.
        if (serviceInfo == null) {
            return new RequiredServiceInfo[0];
        }

        RequiredServiceInfo[] reqSInfo = new RequiredServiceInfo[serviceInfo.length];

        for (int i = 0; i < reqSInfo.length; i++) reqSInfo[i] = convert(serviceInfo[i]);

        // Without a client, with no keys, or when the detail query fails or returns null, the
        // plain wrapped records are returned without descriptions or WSDL data.
        if ((uddiClient == null)) {

            return reqSInfo;

        }

        String[] requiredServiceKeys = ServiceListHolder.getKeys(serviceInfo);

        if ((requiredServiceKeys == null) || (requiredServiceKeys.length == 0)) {

            return reqSInfo;

        }

        ServiceDetail serviceDetail = null;
        Object[] serviceInformation = null;

        try {

            // All keys go to the registry in one request; the loop below writes the i-th returned
            // service into reqSInfo[i], matching results to inputs by position.
            serviceDetail = uddiClient.getServiceDetail(requiredServiceKeys);

            if (serviceDetail == null) {

                return reqSInfo;

            }

        } catch (UDDISearchException ex) {
            logger.error("Unable to get Service Details.",ex);
            return reqSInfo;
        }

        serviceInformation = serviceDetail.getBusinessServiceVector().toArray();

        BusinessService currentService = null;

        // Guarded so the descriptions are only gathered when debug output is on.
        if(logger.isDebugEnabled()) {
          logger.debug("Service Details Length : "+ serviceInformation.length);
          for(int i=0;i<serviceInformation.length;i++) logger.debug("Service Description ["+i+"] : " + ServiceDetailHelper.getDescription((BusinessService)serviceInformation[i]));
        }

        for (int i = 0; i < serviceInformation.length; i++) {

            currentService = (BusinessService) serviceInformation[i];

            reqSInfo[i].setDescription(ServiceDetailHelper.getDescription(currentService));
            reqSInfo[i].setWSDLInfo(new RequiredWSDLInfo(uddiClient.getURL(), currentService));

            try {

                // getWSDL throws when no location is found; catching per service keeps the loop
                // going for the remaining entries.
                reqSInfo[i].setWSDL(ServiceDetailHelper.getWSDL(currentService, uddiClient));

            } catch (UDDISearchException ex) {

                logger.error("Unable to get Service WSDL Info. Position : " + i, ex);

            }

        }

        return reqSInfo;

    } // end convert


    /**
     *
     * @param keys A single String business key
     * @return Array of Required Service Info objects.
     */
    public static RequiredServiceInfo[] convert(Object keys, UDDIClient uddiClient) throws UDDISearchException {

        // keys must be a String business key; null gives an empty array, and a null client returns
        // null.
        if (keys == null) {
            return new RequiredServiceInfo[0];
        }

        RequiredServiceInfo[] serviceInformation = null;

        if ((uddiClient != null)) {

            try {

                // get the business entity for the business
                String[] businessKeys = new String[1];
                businessKeys[0] = (String) keys;

                BusinessDetail businessDetail = uddiClient.getBusinessDetail(businessKeys);

                BusinessEntity businessEntity = null;

                Object[] services = null;

                // Each level is checked, so a business with no entity, no services element or no
                // service vector ends up with an empty result instead of failing.
                if ((businessDetail.getBusinessEntityVector() != null)
                        && (businessDetail.getBusinessEntityVector().size() > 0)) {

                    businessEntity = (BusinessEntity)businessDetail.getBusinessEntityVector().get(0);

                    if ((businessEntity != null) && (businessEntity.getBusinessServices() != null)
                            && (businessEntity.getBusinessServices().getBusinessServiceVector() != null)) {

                        services = businessEntity.getBusinessServices().getBusinessServiceVector().toArray();

                    }

                }

                // Defaults to a zero-length array so the loop does nothing and an empty array is
                // returned.
                if (services == null) services = new BusinessService[0];

                serviceInformation = new RequiredServiceInfo[services.length];

                BusinessService currentServiceInfo = null;

                for (int i = 0; i < services.length; i++) {

                    currentServiceInfo = (BusinessService) services[i];

                    serviceInformation[i] = new RequiredServiceInfo();
                    serviceInformation[i].setName(currentServiceInfo.getName().getText());
                    serviceInformation[i].setKey(currentServiceInfo.getServiceKey());
                    serviceInformation[i].setDescription(ServiceDetailHelper.getDescription(currentServiceInfo));

                    // The client's registry URL is stored with each service's WSDL lookup data.
                    serviceInformation[i].setWSDLInfo(new RequiredWSDLInfo(uddiClient.getURL(), currentServiceInfo));

                    try {

                        serviceInformation[i].setWSDL(ServiceDetailHelper.getWSDL(currentServiceInfo, uddiClient));

                    } catch (UDDISearchException ex) {

                        logger.error("Unable to get Service WSDL Info. Position : " + i, ex);

                    }

                }
              
                
            } catch (UDDISearchException ex) {
                  // Failures of the business query itself are logged and rethrown; per-service
                  // WSDL failures were already handled inside the loop.
                  logger.error("Unable to get Services for business.",ex);
                  throw ex;
            }

        }

        return serviceInformation;

    } // end convert


} // end RequiredServiceInfoHelper class

/*
 * Holds the raw response of the latest search and converts it for display on demand. setResults
 * works out whether the response is a business list or a service list, wraps it in the matching
 * holder, records the kind in type and clears the other holder. getResults and reset then dispatch
 * on that kind.
 */
package com.jalmedex.capestudio.uddibrowser.client;

import com.jalmedex.capestudio.uddibrowser.client.helper.RequiredBusinessInfoHelper;
import com.jalmedex.capestudio.uddibrowser.client.helper.RequiredServiceInfoHelper;
import com.jalmedex.capestudio.uddibrowser.client.holder.BusinessListHolder;
import com.jalmedex.capestudio.uddibrowser.client.holder.ServiceListHolder;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import org.uddi4j.response.BusinessList;
import org.uddi4j.response.ServiceList;

/**
 * Container class for all the results from a UDDI search.
 */
public class UDDISearchResults {
    private static final Logger logger = LogControl.getLogger(UDDISearchResults.class);

    private BusinessListHolder businessList;
    private ServiceListHolder serviceList;
    private int type;

    public UDDISearchResults(Object response) {
        setResults(response);
    }

    /**
     * Returns null for UNKNOWN_TYPE. The client is passed on only for service lists.
     */
    public RequiredInfo[] getResults(UDDIClient uddi) {
        RequiredInfo[] requiredInfos = null;

        switch (type) {
        case UDDISearchHelper.BUSINESS_TYPE:
            requiredInfos = RequiredBusinessInfoHelper.convert(businessList.getBusinessInfos());

            break;
        case UDDISearchHelper.SERVICE_TYPE:
            requiredInfos = RequiredServiceInfoHelper.convert(serviceList.getServiceInfos(), uddi);

            break;
        default:
            break;
        }

        return requiredInfos;
    }

    /**
     * Any other object, including null or a tModel list, becomes UNKNOWN_TYPE with both holders
     * cleared. For a known type, exactly one holder is therefore non-null.
     */
    public void setResults(Object response) {
        if (response instanceof BusinessList) {
            type = UDDISearchHelper.BUSINESS_TYPE;
            businessList = new BusinessListHolder((BusinessList) response);
            serviceList = null;
        } else if (response instanceof ServiceList) {
            type = UDDISearchHelper.SERVICE_TYPE;
            serviceList = new ServiceListHolder((ServiceList) response);
            businessList = null;
        } else {
            type = UDDISearchHelper.UNKNOWN_TYPE;
            businessList = null;
            serviceList = null;

            if (logger.isDebugEnabled()) {
                logger.debug("Unknown Search Results Type");
            }
        }
    }

    /**
     * Delegates to the current holder; for an unknown type, nothing happens.
     */
    public void reset() {
        switch (type) {
        case UDDISearchHelper.BUSINESS_TYPE:
            businessList.reset();

            break;
        case UDDISearchHelper.SERVICE_TYPE:
            serviceList.reset();

            break;
        default:
            break;
        }
    }
}

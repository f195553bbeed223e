package com.jalmedex.capestudio.uddibrowser.client;

import com.jalmedex.capestudio.uddibrowser.client.util.UDDIObjectStringifier;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;
import com.jalmedex.uddi.registry.InquiryServant;

import java.net.MalformedURLException;
import java.util.Vector;

import org.uddi4j.client.UDDIProxy;
import org.uddi4j.datatype.service.BusinessService;
import org.uddi4j.response.BusinessDetail;
import org.uddi4j.response.BusinessList;
import org.uddi4j.response.ServiceDetail;
import org.uddi4j.response.ServiceList;
import org.uddi4j.response.TModelDetail;
import org.uddi4j.util.CategoryBag;
import org.uddi4j.util.DiscoveryURLs;
import org.uddi4j.util.FindQualifiers;
import org.uddi4j.util.IdentifierBag;
import org.uddi4j.util.TModelBag;

/**
 * Custom UDDI Client.
 */

public class UDDIClient {

    private static final Logger logger = LogControl.getLogger (UDDIClient.class);
    private String url;
    /**
     * Never assigned or read in this class; every call goes through the proxy field.
     */
    private InquiryServant servant;
    private UDDIProxy proxy;

    /**
     * Not consulted anywhere in this class; a proxy is always used.
     */
    private static final boolean USE_PROXY = true;

    /**
     * With a limit of 1, every public search makes exactly one attempt, and the first failure is
     * rethrown as UDDISearchException. Raising it turns on the retry loop in every search method.
     */
    private static final int MAX_RETRY_ATTEMPTS = 1;

    /**
     * Constructor
     */
    public UDDIClient() {
    }

    /**
     * Constructor
     *
     * @param url possible url of registry.
     */
    public UDDIClient( String url) {
        this.url = url;
    }

    /**
     * Create a proxy for the registry.
     * @throws MalformedURLException only if the url is malformed.
     */
    public void createInquiryProxy() throws MalformedURLException {
        // The proxy is built once and then reused until setURL changes the url.
        if (proxy == null) {
            if (logger.isDebugEnabled())
                logger.debug( "Creating Inquiry Proxy for url : " + url);

            UDDIProxy newProxy = new UDDIProxy();
            newProxy.setInquiryURL (url);
            proxy = newProxy;

            if (logger.isDebugEnabled())
                logger.debug( "Created Inquiry Proxy for url : " + url);
        }
    }

    /* Find Business Methods */

    /**
     * Find a list of businesses using a categoryBag.
     * @param categories category bag for search criteria.
     * @param findQualifiers containing parameters for searched attributes.
     * @param maxRows to return.
     * @see FindQualifiers
     */
    public BusinessList findBusinessByCategory(
            CategoryBag categories,
            FindQualifiers findQualifiers,
            int maxRows)
        throws UDDISearchException {
        if (logger.isDebugEnabled())
            logger.debug( "UDDIClient: findBusinessByCategory invoking");
        int numberOfFailures = 0;
        // The loop exits only by returning or by handleException throwing, so the trailing return
        // null is reached only if MAX_RETRY_ATTEMPTS is zero or less.
        while (isRetrying( numberOfFailures)) {
            try {
                // Proxy creation sits inside the try, so a MalformedURLException from a bad url
                // counts as a failed attempt and not as a separate error.
                createInquiryProxy();
                return proxy.find_business(categories, findQualifiers, maxRows);

            } catch (Exception ex) {
                 // The post-increment passes the count of failures before this one, so with a
                 // limit of 1 the first failure (attempt 0) is already the last allowed and is
                 // rethrown.
                 handleException( numberOfFailures++, ex);
            }
        }
        return null;
    }

    /**
     * Find a list of businesses using a discovery url bag.
     * @param discoveryURLs discovery URL bag for search criteria.
     * @param findQualifiers containing parameters for searched attributes.
     * @param maxRows to return.
     * @see FindQualifiers
     * @see DiscoveryURLs
     */
    public BusinessList findBusinessByDiscoveryURL(
            DiscoveryURLs discoveryURLs,
            FindQualifiers findQualifiers,
            int maxRows)
        throws UDDISearchException {
        if (logger.isDebugEnabled())
            logger.debug( "UDDIClient: findBusinessByDiscoveryURL invoking");
        int numberOfFailures = 0;
        while (isRetrying( numberOfFailures)) {
            try {
                createInquiryProxy();
                return proxy.find_business(discoveryURLs, findQualifiers, maxRows);

            } catch (Exception ex) {
                 handleException( numberOfFailures++, ex);
             }
         }
         return null;
    }

    /**
     * Find a list of businesses using an identifier bag.
     * @param identifiers identifier bag for search criteria.
     * @param findQualifiers containing parameters for searched attributes.
     * @param maxRows to return.
     * @see FindQualifiers
     * @see IdentifierBag
     */
    public BusinessList findBusinessByIdentifier(
            IdentifierBag identifiers,
            FindQualifiers findQualifiers,
            int maxRows)
        throws UDDISearchException {
         if (logger.isDebugEnabled())
            logger.debug( "UDDIClient: findBusinessByIdentifier invoking");
        int numberOfFailures = 0;
        while (isRetrying( numberOfFailures)) {
            try {
                createInquiryProxy();
                return proxy.find_business(identifiers, findQualifiers, maxRows);

            } catch (Exception ex) {
                 handleException( numberOfFailures++, ex);
             }
         }
         return null;
    }

    /**
     * Find a list of businesses using a name String (similar to SQL Like).
     * @param name string for search criteria.
     * @param findQualifiers containing parameters for searched attributes.
     * @param maxRows to return.
     * @see FindQualifiers
     */
    public BusinessList findBusinessByName(
            String name,
            FindQualifiers findQualifiers,
            int maxRows)
        throws UDDISearchException {
         if (logger.isDebugEnabled())
            logger.debug( "UDDIClient: findBusinessByName invoking");
        int numberOfFailures = 0;
        while (isRetrying( numberOfFailures)) {
            try {
                createInquiryProxy();
                return proxy.find_business(name, findQualifiers, maxRows);

            } catch (Exception ex) {
                handleException( numberOfFailures++, ex);

            }

        }
        return null;
    }

    /**
     * Find a list of businesses using a service type bag.
     * @param tModels service type bag for search criteria.
     * @param findQualifiers containing parameters for searched attributes.
     * @param maxRows to return.
     * @see FindQualifiers
     * @see TModelBag
     */
    public BusinessList findBusinessByTModel(
            TModelBag tModels,
            FindQualifiers findQualifiers,
            int maxRows)
        throws UDDISearchException {
        if (logger.isDebugEnabled())
            logger.debug( "UDDIClient: findBusinessByTModel invoking");
        int numberOfFailures = 0;
        while (isRetrying( numberOfFailures)) {
            try {
                createInquiryProxy();
                return proxy.find_business(tModels, findQualifiers, maxRows);

            } catch (Exception ex) {
                handleException( numberOfFailures++, ex);
            }
        }
        return null;
    }

    /* Service Search */

    /**
     * Find a list of services using a categoryBag.
     * @param businessKey to narrow the search for finding services.
     * @param categories category bag for search criteria.
     * @param findQualifiers containing parameters for searched attributes.
     * @param maxRows to return.
     * @see FindQualifiers
     */
    public ServiceList findServiceByCategory(
            String businessKey,
            CategoryBag categories,
            FindQualifiers findQualifiers,
            int maxRows)
        throws UDDISearchException {
        if (logger.isDebugEnabled())
            logger.debug( "UDDIClient: findServiceByCategory invoking");
        int numberOfFailures = 0;
        while (isRetrying( numberOfFailures)) {
            try {
                createInquiryProxy();
                return proxy.find_service(businessKey, categories, findQualifiers, maxRows);

            } catch (Exception ex) {
                handleException( numberOfFailures++, ex);
            }
        }
        return null;
    }

    /* Service Search */

    /**
     * Find a list of services using a name String (similar to SQL Like).
     * @param businessKey to narrow the search for finding services.
     * @param name service name to search for.
     * @param findQualifiers containing parameters for searched attributes.
     * @param maxRows to return.
     * @see FindQualifiers
     */
    public ServiceList findServiceByName(
            String businessKey,
            String name,
            FindQualifiers findQualifiers,
            int maxRows)
        throws UDDISearchException {
        if (logger.isDebugEnabled())
            logger.debug( "UDDIClient: findServiceByName invoking");
        int numberOfFailures = 0;
        while (isRetrying( numberOfFailures)) {
            try {
                createInquiryProxy();
                return proxy.find_service(businessKey, name, findQualifiers, maxRows);

            } catch (Exception ex) {
                handleException( numberOfFailures++, ex);
            }
        }
        return null;
    }

    /* Service Search */

    /**
     * Find a list of services using a service type bag.
     * @param businessKey to narrow the search for finding services.
     * @param tModels service type bag for search criteria.
     * @param findQualifiers containing parameters for searched attributes.
     * @param maxRows to return.
     * @see FindQualifiers
     */
    public ServiceList findServiceByTModel(
            String businessKey,
            TModelBag tModels,
            FindQualifiers findQualifiers,
            int maxRows)
        throws UDDISearchException {
        if (logger.isDebugEnabled())
            logger.debug( "UDDIClient: findServiceByTModel invoking");
        int numberOfFailures = 0;
        while (isRetrying( numberOfFailures)) {
            try {
                createInquiryProxy();
                return proxy.find_service(businessKey, tModels, findQualifiers, maxRows);

            } catch (Exception ex) {
                handleException( numberOfFailures++, ex);
            }
        }
        return null;
    }

    /* Service Type Search */

    /**
     * Find a list of service types using a category bag (similar to SQL Like).
     * @param categories category bag for search criteria.
     * @param findQualifiers containing parameters for searched attributes.
     * @param maxRows to return.
     * @see FindQualifiers
     */
    public org.uddi4j.response.TModelList findTModelByCategory(
            CategoryBag categories,
            FindQualifiers findQualifiers,
            int maxRows)
        throws UDDISearchException {
         if (logger.isDebugEnabled())
            logger.debug( "UDDIClient: findTModelByCategory invoking");
        int numberOfFailures = 0;
        while (isRetrying( numberOfFailures)) {
            try {
                createInquiryProxy();
                return proxy.find_tModel(categories, findQualifiers, maxRows);

            } catch (Exception ex) {
                handleException( numberOfFailures++, ex);
            }
        }
        return null;
    }

    /* Service Type Search */

    /**
     * Find a list of service types using an identifier String (similar to SQL Like).
     * @param identifiers identifier bag for search criteria.
     * @param findQualifiers containing parameters for searched attributes.
     * @param maxRows to return.
     * @see FindQualifiers
     */
    public org.uddi4j.response.TModelList findTModelByIdentifier(
            IdentifierBag identifiers,
            FindQualifiers findQualifiers,
            int maxRows)
        throws UDDISearchException {
         if (logger.isDebugEnabled())
            logger.debug( "UDDIClient: findTModelByIdentifier invoking");
        int numberOfFailures = 0;
        while (isRetrying( numberOfFailures)) {
            try {
                createInquiryProxy();
                return proxy.find_tModel(identifiers, findQualifiers, maxRows);

            } catch (Exception ex) {
                handleException( numberOfFailures++, ex);
            }
        }
        return null;
    }

    /* Service Type Search */

    /**
     * Find a list of service types using a name String (similar to SQL Like).
     * @param name service type name to search for.
     * @param findQualifiers containing parameters for searched attributes.
     * @param maxRows to return.
     * @see FindQualifiers
     */
    public org.uddi4j.response.TModelList findTModelByName(
            String name,
            FindQualifiers findQualifiers,
            int maxRows)
        throws UDDISearchException {
        if (logger.isDebugEnabled())
            logger.debug( "UDDIClient: findTModelByName invoking");
        int numberOfFailures = 0;
        while (isRetrying( numberOfFailures)) {
            try {
                createInquiryProxy();
                return proxy.find_tModel(name, findQualifiers, maxRows);

            } catch (Exception ex) {
                handleException( numberOfFailures++, ex);
            }
        }
        return null;
    }

    /* Detailed Information Search */

    /**
     * Find the details of a list of businesses.
     * @param businessKeys business keys for businesses to be retrieved.
     */
    public BusinessDetail getBusinessDetail( String[] businessKeys)
        throws UDDISearchException {
        if (logger.isDebugEnabled())
            logger.debug( "UDDIClient: getBusinessDetail invoking");
        // A null key array returns null without contacting the registry, while an empty array
        // still sends a request with no keys.
        if (businessKeys == null)
            return null;
        int numberOfFailures  = 0;
        while (isRetrying( numberOfFailures)) {
            try {
                createInquiryProxy();
                Vector keys = new Vector();
                for (int i = 0; i < businessKeys.length; i++) {
                    keys.add( businessKeys[i]);
                }
                return proxy.get_businessDetail(keys);

            } catch (Exception ex) {
                handleException( numberOfFailures++, ex);
            }
        }
        return null;
    }

    /* Detailed Information Search */

    /**
     * Find the details of a list of services.
     * @param serviceKeys service keys for services to be retrieved.
     */
    public ServiceDetail getServiceDetail(String[] serviceKeys)
        throws UDDISearchException {
        if (logger.isDebugEnabled())
            logger.debug( "UDDIClient: getServiceDetail invoking");
        // Unlike getBusinessDetail, there is no null guard here, so a null serviceKeys throws
        // NullPointerException before the retry loop starts.
        int numberOfFailures = 0;
        ServiceDetail detail = new ServiceDetail();
        // Collects partial results across truncated replies, indexed by position, with
        // serviceResults as the fill count.
        BusinessService[] services = new BusinessService[serviceKeys.length];
        ServiceDetail tempDetail = null;
        Object[] tempServices = null;
        String[] tempKeys = null;
        Vector keys = null;
        int serviceResults = 0;
        while (isRetrying( numberOfFailures)) {
            try {
                createInquiryProxy();
                // request only the keys not yet answered
                tempKeys = new String[serviceKeys.length - serviceResults];
                System.arraycopy( serviceKeys, serviceResults, tempKeys, 0, tempKeys.length);
                keys = new Vector();
                for (int i = 0; i < tempKeys.length; i++)
                    keys.add( tempKeys[i]);
                tempDetail = proxy.get_serviceDetail(keys);
                tempServices = tempDetail.getBusinessServiceVector().toArray();
                // A reply that makes progress resets the failure count, so each page gets its own
                // full allowance of attempts.
                numberOfFailures = 0;
                // The count is compared against the full key list, not against the keys just
                // requested, so any follow-up page smaller than the whole list is treated as
                // partial.
                if (tempDetail.getTruncatedBoolean()
                        || tempServices.length != serviceKeys.length) {
                    if (logger.isDebugEnabled())
                        logger.debug( "Service Details Length : " + tempServices.length);
                    System.arraycopy( tempServices, 0, services, serviceResults, tempServices.length);
                    serviceResults = serviceResults + tempServices.length;
                    // Once the accumulated count matches the number of keys, the merged array
                    // replaces the detail's service vector.
                    if (serviceResults == serviceKeys.length) {
                        if (logger.isDebugEnabled())
                            logger.debug( "Total Service Details Length : " + services.length);
                        setBusinessServices( detail, services);
                        return detail;
                    } else {

                        // If a reply adds no services, the same request would be sent again, so
                        // the loop stops and returns what was collected.
                        if (tempServices.length == 0)
                            break;
                        continue;
                    }

                } else {
                    if (logger.isDebugEnabled())
                        logger.debug(
                        "Total Service Details Length : "
                        + tempDetail.getBusinessServiceVector().size());
                    return tempDetail;
                }

            } catch( Exception ex) {
                // The inner catch lets a final failure fall back to whatever pages were already
                // received. The exception is rethrown only when nothing was collected, judged by
                // services[0] being null.
                try {
                    if (logger.isDebugEnabled())
                        logger.debug( "Unable to get Service Details.");
                     handleException( numberOfFailures++, ex);
                } catch (UDDISearchException e) {
                    if (logger.isDebugEnabled())
                        logger.debug( "Definitely unable to get Service Details.");
                     if (services == null || services.length == 0 || services[0] == null)
                     throw e;
                }
             }
         }
         // Reached after a partial fallback or a reply that adds no services: services may still contain null slots for keys that
         // never arrived, and these go into the returned vector as they are.
         if (services != null && services.length > 0) {
             if (logger.isDebugEnabled())
                 logger.debug( "Total Service Details Length : " + services.length);
             setBusinessServices(detail, services);
         }
         return detail;
    }

    private void setBusinessServices(ServiceDetail detail, BusinessService[] services) {
         Vector servicesVector = new Vector();
         for (int i = 0; i < services.length; i++)
             servicesVector.add( services[i]);
         detail.setBusinessServiceVector( servicesVector);
    }

    /* Detailed Information Search */

    /**
     * Find the details of a list of service types.
     * @param tModelKeys service type keys for service types to be retrieved.
     */
    public TModelDetail getTModelDetail( String[] tModelKeys)
        throws UDDISearchException {
         int numberOfFailures = 0;
        if (logger.isDebugEnabled()) {
            logger.debug( "UDDIClient: getTModelDetail invoking");
            // The keys are stringified before the null check, so the stringifier must accept a
            // null array when debug logging is on.
            logger.debug( UDDIObjectStringifier.getTModels( tModelKeys));
        }
        // Like getBusinessDetail, a null key array returns null without making a request.
        if (tModelKeys == null)
            return null;
        while (isRetrying( numberOfFailures)) {
            try {
                createInquiryProxy();
                Vector keys = new Vector();
                for (int i = 0; i < tModelKeys.length; i++)
                    keys.add( tModelKeys[i]);
                return proxy.get_tModelDetail(keys);

            } catch (Exception ex) {
                handleException( numberOfFailures++, ex);
            }
        }
        return null;
    }

    /* Methods for accessing the URL */

    /**
     * Get the url of the registry URL.
     */
    public String getURL() {
        return url;
    }

    /**
     * Set the url for the registry connection.
     * @param url possible url of registry.
     */
    public void setURL( String url) {
        this.url = url;
        proxy = null;
    }

    /** Private methods for Error Handling */

    private void handleException(int attempt, Exception ex)
        throws UDDISearchException {
        handleException(attempt, MAX_RETRY_ATTEMPTS, ex);
    }

    private void handleException(int attempt, int maxRetry, Exception ex)
        throws UDDISearchException {
        // Only attempts below maxRetry - 1 are logged and swallowed; the last allowed attempt
        // throws, with the cause logged but not attached to the exception.
        if (attempt < maxRetry - 1) {
            logger.error("Invocation Has Failed.", ex);

        } else {
            logger.error("Invocation Has Definitely Failed.", ex);
             throw new UDDISearchException(UDDISearchException.UNKNOWN);
        }

    }

    private boolean isRetrying(int attempt) {
        return isRetrying(attempt, MAX_RETRY_ATTEMPTS);
    }

    /**
     * An attempt is allowed while the failure count is strictly below maxRetry, so a limit of 1
     * allows exactly one call.
     */
    private boolean isRetrying( int attempt, int maxRetry) {
        if (attempt < maxRetry)
            return true;
        else
            return false;
    }

    /**
     * Loads a class by name, wrapping a missing class as an error.
     */
    static Class class$(String className)
    {
      try {
        return Class.forName(className);
      } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
      }
    }
}

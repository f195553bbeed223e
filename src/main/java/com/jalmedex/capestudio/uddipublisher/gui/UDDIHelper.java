/*
 * Wraps a uddi4j UDDIProxy for one publisher account. init points the proxy at the publish URL and
 * an inquiry URL derived from it, obtains an auth token and caches the businesses and tModels the
 * account has registered. The name and key lookups read only that cached snapshot. The create
 * methods send save requests with the token and return the key the registry assigns. init must run
 * first, since every other method relies on the proxy, token or cached lists it sets.
 */
package com.jalmedex.capestudio.uddipublisher.gui;

import com.jalmedex.capestudio.common.util.URLUtils;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.util.Vector;

import org.uddi4j.client.UDDIProxy;
import org.uddi4j.datatype.Description;
import org.uddi4j.datatype.OverviewDoc;
import org.uddi4j.datatype.binding.AccessPoint;
import org.uddi4j.datatype.binding.BindingTemplate;
import org.uddi4j.datatype.binding.BindingTemplates;
import org.uddi4j.datatype.binding.HostingRedirector;
import org.uddi4j.datatype.binding.TModelInstanceDetails;
import org.uddi4j.datatype.binding.TModelInstanceInfo;
import org.uddi4j.datatype.business.BusinessEntity;
import org.uddi4j.datatype.service.BusinessService;
import org.uddi4j.datatype.tmodel.TModel;
import org.uddi4j.response.AuthToken;
import org.uddi4j.response.BusinessDetail;
import org.uddi4j.response.BusinessInfo;
import org.uddi4j.response.BusinessInfos;
import org.uddi4j.response.RegisteredInfo;
import org.uddi4j.response.ServiceInfo;
import org.uddi4j.response.TModelDetail;
import org.uddi4j.response.TModelInfo;
import org.uddi4j.response.TModelInfos;

/**
 * Helper class to wrap uddi functionality
 */
public class UDDIHelper {

    private static final Logger logger = LogControl.getLogger(UDDIHelper.class);

    private String _publishURL;
    private String _userName;
    private String _passWord;

    /**
     * Created only by init; the create methods use it and the token without checks, so calling
     * them before init throws a NullPointerException.
     */
    private UDDIProxy _publishProxy;
    private AuthToken _at;
    private RegisteredInfo _info;
    private TModelInfos _tmodelInfos;
    /**
     * Snapshot from init; entities created later through this helper are not added, so
     * getBusinessKey and getTModelKey cannot find them until init runs again.
     */
    private BusinessInfos _businessInfos;

    public UDDIHelper(String pURL, String uName, String pWord) {
        _publishURL = pURL;
        _userName = uName;
        _passWord = pWord;
    }

    /**
     * The order matters: the proxy needs both URLs before the token request, and the
     * registered-info query needs the token's auth string.
     */
    public void init() throws Exception {
        _publishProxy = new UDDIProxy();
        _publishProxy.setPublishURL(_publishURL);
        // the inquiry URL is derived from the publish URL
        String inquireURL = URLUtils.stripNamespaceEnding(_publishURL)+"inquire";
        _publishProxy.setInquiryURL(inquireURL);

        // Wrong credentials or an unreachable registry surface here as an exception to the caller.
        _at = _publishProxy.get_authToken(_userName, _passWord);
        if (logger.isDebugEnabled()) {
                logger.debug("AuthToken received");
        }
        _info = _publishProxy.get_registeredInfo(_at.getAuthInfoString());
        _businessInfos = _info.getBusinessInfos();
        _tmodelInfos = _info.getTModelInfos();
    }

    public AuthToken getAuthToken() {
        return _at;
    }

    /**
     * Returns null before init; otherwise it returns one name per cached business in the order the
     * registry returned them, or an empty array when the account owns none.
     */
    public String[] getBusinessNames() {
        if (_businessInfos == null)
            return null;
        int size = _businessInfos.getBusinessInfoVector().size();
        String[] businessArray = new String[size];
        BusinessInfo busInfo = null;
        for (int i=0; i<size; i++) {
            busInfo = (BusinessInfo)_businessInfos.getBusinessInfoVector().get(i);
            businessArray[i] = busInfo.getName().getText();
        }
        return businessArray;
    }

    public String[] getTModelNames() {
        if (_tmodelInfos == null)
            return null;
        int size = _tmodelInfos.getTModelInfoVector().size();
        String[] tmodelArray = new String[size];
        TModelInfo tmInfo = null;
        for (int i=0; i<size; i++) {
            tmInfo = (TModelInfo)_tmodelInfos.getTModelInfoVector().get(i);
            tmodelArray[i] = tmInfo.getName().getText();
        }
        return tmodelArray;
    }

    /**
     * Matching is exact and case-sensitive; with duplicate names the first entry wins, and null is
     * returned when nothing matches or before init.
     */
    public String getBusinessKey(String name) {
        if (_businessInfos == null)
            return null;
        int size = _businessInfos.getBusinessInfoVector().size();
        BusinessInfo busInfo = null;
        for (int i=0; i<size; i++) {
            busInfo = (BusinessInfo)_businessInfos.getBusinessInfoVector().get(i);
            if (busInfo.getName().getText().equals(name))
                return busInfo.getBusinessKey();
        }
        return null;
    }

    /**
     * Same rules as getBusinessKey, applied to the cached tModels.
     */
    public String getTModelKey(String name) {
        if (_tmodelInfos == null)
            return null;
        int size = _tmodelInfos.getTModelInfoVector().size();
        TModelInfo tmInfo = null;
        for (int i=0; i<size; i++) {
            tmInfo = (TModelInfo)_tmodelInfos.getTModelInfoVector().get(i);
            if (tmInfo.getName().getText().equals(name))
                return tmInfo.getTModelKey();
        }
        return null;
    }

    public String createNewBusinessEntity(String name, String description) throws Exception {
        // The description language is fixed to "en" here, unlike createNewTModel, which takes it
        // as a parameter.
        Description desc = new Description(description);
        desc.setLang("en");
        Vector descVector = new Vector();
        descVector.addElement(desc);

        // An empty business key asks the registry to create a new entity and assign its key rather
        // than update an existing one.
        BusinessEntity entity = new BusinessEntity("", name);
        entity.setDescriptionVector(descVector);

        Vector entityVector = new Vector();
        entityVector.addElement(entity);

        BusinessDetail bdet = _publishProxy.save_business(_at.getAuthInfoString(), entityVector);

        Vector returnEntityVector = bdet.getBusinessEntityVector();
        // The key comes from the first returned entity; an empty or missing response yields null
        // instead of an exception.
        if ((returnEntityVector != null) && (returnEntityVector.size() != 0)) {
            BusinessEntity returnEntity = (BusinessEntity)returnEntityVector.get(0);
            String entityKey = returnEntity.getBusinessKey();
            if (logger.isDebugEnabled())
                logger.debug("created new business entity, key is:"+entityKey);
            return entityKey;
        }
        return null;
    }

    /**
     * The overview URL points at the WSDL, and the same description vector is attached both to the
     * overview document and to the tModel itself.
     */
    public String createNewTModel(String name, String description, String wsdlURL, String locale) throws Exception {
        if (logger.isDebugEnabled()) {
            logger.debug("creating new tModel...");
            logger.debug("name:"+name);
            logger.debug("desc:"+description);
            logger.debug("wsdlURL:"+wsdlURL);
            logger.debug("locale:"+locale);
        }
        String tmodelName = name;
        String tmodelDescription = description;
        String tmodelOverviewURL = wsdlURL;

        OverviewDoc odoc = new OverviewDoc();
        odoc.setOverviewURL(tmodelOverviewURL);

        Vector descVector = new Vector();
        Description desc = new Description(tmodelDescription);
        desc.setLang(locale);
        descVector.addElement(desc);
        odoc.setDescriptionVector(descVector);

        // As with businesses, the empty key makes this a new tModel each time, so repeated calls
        // with one name register separate tModels.
        TModel tm = new TModel("", tmodelName);
        tm.setDescriptionVector(descVector);
        tm.setOverviewDoc(odoc);

        Vector tms = new Vector();
        tms.addElement(tm);

        // publish!!
            TModelDetail tdet = _publishProxy.save_tModel(_at.getAuthInfoString(), tms);
            Vector returnedTModels = tdet.getTModelVector();
        if ((returnedTModels != null) && (returnedTModels.size() != 0)) {
            TModel returnedTM = (TModel)returnedTModels.get(0);
            return returnedTM.getTModelKey();
        }
        return null;
    }

    /**
     * Builds one binding template that references the given tModel and carries the SOAP endpoint
     * as its access point. It then saves either an updated existing service or a new one under the
     * business, and returns the service key from the response, or null if none came back.
     */
    public String createNewService(String businessKey, String tmodelKey, String soapEP, String serviceName, String wsdlURL, String wsdlDescription, boolean overwrite) throws Exception {
        if (logger.isDebugEnabled()) {
            logger.debug("creating new service...");
            logger.debug("name:"+serviceName);
            logger.debug("soapEP:"+soapEP);
            logger.debug("busKey:"+businessKey);
            logger.debug("tmodKey:"+tmodelKey);
            logger.debug("wsdlURL:"+wsdlURL);
            logger.debug("wsdlDescription:"+wsdlDescription);
        }
        TModelInstanceInfo tminstInfo = new TModelInstanceInfo();
        tminstInfo.setTModelKey(tmodelKey);

        AccessPoint accPoint = new AccessPoint();
        accPoint.setText(soapEP);
        // The URL type "other" is used rather than a protocol-specific value.
        accPoint.setURLType("other");

        BindingTemplate bindingTemplate = new BindingTemplate();
        bindingTemplate.setBindingKey("");
        HostingRedirector hostingRedirector = new HostingRedirector();
        hostingRedirector.setBindingKey("");
        bindingTemplate.setHostingRedirector(hostingRedirector);
        TModelInstanceDetails instanceDetails = new TModelInstanceDetails();
        instanceDetails.getTModelInstanceInfoVector().add(tminstInfo);
        bindingTemplate.setTModelInstanceDetails(instanceDetails);
        bindingTemplate.setAccessPoint(accPoint);
        BindingTemplates bindingTemplates = new BindingTemplates();
        bindingTemplates.getBindingTemplateVector().add(bindingTemplate);
        BusinessService businessService = null;
        // With overwrite, the first service found under this business with the given name is
        // fetched in full and only its binding templates are replaced, so its other fields are
        // kept.
        if (overwrite) {
            // find service key:
            try {
                org.uddi4j.response.ServiceList list = _publishProxy.find_service(businessKey, serviceName, null, 0);
                Vector infos = list.getServiceInfos().getServiceInfoVector();
                if (infos != null && infos.size() > 0) {
                    ServiceInfo info = (ServiceInfo)infos.get(0);
                    Vector keys = new Vector();
                    keys.add(info.getServiceKey());
                    org.uddi4j.response.ServiceDetail detail = _publishProxy.get_serviceDetail(keys);
                    Vector services = detail.getBusinessServiceVector();
                    if (services != null && services.size() > 0) {
                        businessService = (BusinessService)services.get(0);
                        businessService.setBindingTemplates(bindingTemplates);
                    }
                }
            } catch (Exception ex) {
                // A failed lookup is only logged, so the method falls through and saves a new
                // service, which can leave two services with the same name.
                logger.error("Unable to get data to overwrite.", ex);
            }
        }
        // Reached without overwrite, when no matching service exists, or after a failed lookup;
        // the empty service key creates a new service.
        if (businessService == null) {
            businessService = new BusinessService("");
            businessService.setName(serviceName);
            businessService.setBindingTemplates(bindingTemplates);
            businessService.setBusinessKey(businessKey);
        }
        Vector services = new Vector();
        services.addElement(businessService);
        // publish!!
        String authString = _at.getAuthInfoString();
        org.uddi4j.response.ServiceDetail sdet = _publishProxy.save_service(authString, services);
        Vector returnedBusinessServices = sdet.getBusinessServiceVector();

        if ((returnedBusinessServices != null) && (returnedBusinessServices.size() != 0)) {
            BusinessService returnedBusiness = (BusinessService)returnedBusinessServices.get(0);
            return returnedBusiness.getServiceKey();
        }
        return null;
    }

    /**
     * Runs init against a local registry as a manual connectivity check; errors are printed to the
     * console rather than thrown.
     */
    public static void main(String[] args) {
        UDDIHelper helper = new UDDIHelper("http://localhost:8000/ccx/publish", "uddi", "PASSWORD_PLACEHOLDER");
        try {
            helper.init();
        } catch (Exception e) {
            System.out.println("error : "+e.getMessage());
            e.printStackTrace();
        }
    }
}

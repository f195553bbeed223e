/*
 * Stand-in for the maker's UDDI inquiry engine (com.jalmedex.uddi.registry.InquiryServant): finds and
 * gets businesses, services, bindings and tModels in the in-memory Registry. A businessKey of null, ""
 * or "*" means any business; unknown keys raise E_invalidKeyPassed.
 */
package com.jalmedex.uddi.registry;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.function.Predicate;

import org.uddi4j.UDDIException;
import org.uddi4j.datatype.Name;
import org.uddi4j.datatype.binding.BindingTemplate;
import org.uddi4j.datatype.business.BusinessEntity;
import org.uddi4j.datatype.service.BusinessService;
import org.uddi4j.datatype.tmodel.TModel;
import org.uddi4j.response.BindingDetail;
import org.uddi4j.response.BusinessDetail;
import org.uddi4j.response.BusinessDetailExt;
import org.uddi4j.response.BusinessInfo;
import org.uddi4j.response.BusinessInfos;
import org.uddi4j.response.BusinessList;
import org.uddi4j.response.ServiceDetail;
import org.uddi4j.response.ServiceInfo;
import org.uddi4j.response.ServiceInfos;
import org.uddi4j.response.ServiceList;
import org.uddi4j.response.TModelDetail;
import org.uddi4j.response.TModelInfo;
import org.uddi4j.response.TModelInfos;
import org.uddi4j.response.TModelList;
import org.uddi4j.util.CategoryBag;
import org.uddi4j.util.DiscoveryURL;
import org.uddi4j.util.DiscoveryURLs;
import org.uddi4j.util.FindQualifiers;
import org.uddi4j.util.IdentifierBag;
import org.uddi4j.util.TModelBag;

public class InquiryServant {

    private final Registry registry = Registry.INSTANCE;

    // ---- find_business

    public BusinessList findBusiness(Name name, FindQualifiers qualifiers, int maxRows) throws UDDIException {
        return businessList(b -> Registry.nameMatches(name, b.getNameVector(), qualifiers), qualifiers, maxRows);
    }

    public BusinessList findBusiness(CategoryBag bag, FindQualifiers qualifiers, int maxRows) throws UDDIException {
        return businessList(b -> Registry.referencesMatch(bag.getKeyedReferenceVector(),
                b.getCategoryBag() == null ? null : b.getCategoryBag().getKeyedReferenceVector(), true),
                qualifiers, maxRows);
    }

    public BusinessList findBusiness(IdentifierBag bag, FindQualifiers qualifiers, int maxRows) throws UDDIException {
        return businessList(b -> Registry.referencesMatch(bag.getKeyedReferenceVector(),
                b.getIdentifierBag() == null ? null : b.getIdentifierBag().getKeyedReferenceVector(), false),
                qualifiers, maxRows);
    }

    public BusinessList findBusiness(DiscoveryURLs urls, FindQualifiers qualifiers, int maxRows) throws UDDIException {
        return businessList(b -> {
            if (b.getDiscoveryURLs() == null)
                return false;
            for (Object wanted : urls.getDiscoveryURLVector())
                for (Object have : b.getDiscoveryURLs().getDiscoveryURLVector())
                    if (String.valueOf(((DiscoveryURL) wanted).getText()).equals(((DiscoveryURL) have).getText()))
                        return true;
            return false;
        }, qualifiers, maxRows);
    }

    public BusinessList findBusiness(TModelBag bag, FindQualifiers qualifiers, int maxRows) throws UDDIException {
        return businessList(b -> {
            List<String> keys = new ArrayList<String>();
            for (BusinessService s : registry.servicesOf(b.getBusinessKey()))
                keys.addAll(registry.tModelKeysOf(s.getServiceKey()));
            return Registry.keysContained(bag.getTModelKeyVector(), keys);
        }, qualifiers, maxRows);
    }

    private BusinessList businessList(Predicate<BusinessEntity> test, FindQualifiers qualifiers, int maxRows) {
        synchronized (registry) {
            List<BusinessEntity> found = new ArrayList<BusinessEntity>();
            for (BusinessEntity b : registry.businesses.values())
                if (test.test(b))
                    found.add(b);
            boolean truncated = Registry.sortAndCut(found, BusinessEntity::getDefaultNameString, qualifiers, maxRows);
            BusinessInfos infos = new BusinessInfos();
            for (BusinessEntity b : found) {
                BusinessInfo info = new BusinessInfo();
                info.setBusinessKey(b.getBusinessKey());
                info.setNameVector(b.getNameVector());
                info.setDescriptionVector(b.getDescriptionVector());
                info.setServiceInfos(serviceInfos(registry.servicesOf(b.getBusinessKey())));
                infos.add(info);
            }
            BusinessList list = new BusinessList();
            list.setOperator(registry.operator);
            list.setTruncated(truncated);
            list.setBusinessInfos(infos);
            return list;
        }
    }

    // ---- find_service

    public ServiceList findService(String businessKey, Name name, FindQualifiers qualifiers, int maxRows) throws UDDIException {
        return serviceList(businessKey, s -> Registry.nameMatches(name, s.getNameVector(), qualifiers), qualifiers, maxRows);
    }

    public ServiceList findService(String businessKey, CategoryBag bag, FindQualifiers qualifiers, int maxRows) throws UDDIException {
        return serviceList(businessKey, s -> Registry.referencesMatch(bag.getKeyedReferenceVector(),
                s.getCategoryBag() == null ? null : s.getCategoryBag().getKeyedReferenceVector(), true),
                qualifiers, maxRows);
    }

    public ServiceList findService(String businessKey, TModelBag bag, FindQualifiers qualifiers, int maxRows) throws UDDIException {
        return serviceList(businessKey, s -> Registry.keysContained(bag.getTModelKeyVector(),
                registry.tModelKeysOf(s.getServiceKey())), qualifiers, maxRows);
    }

    private ServiceList serviceList(String businessKey, Predicate<BusinessService> test, FindQualifiers qualifiers,
            int maxRows) throws UDDIException {
        synchronized (registry) {
            boolean anyBusiness = Registry.isEmpty(businessKey) || "*".equals(businessKey.trim());
            if (!anyBusiness && !registry.businesses.containsKey(Registry.id(businessKey)))
                throw Registry.invalidKey(businessKey);
            List<BusinessService> found = new ArrayList<BusinessService>();
            for (BusinessService s : registry.services.values())
                if ((anyBusiness || Registry.id(s.getBusinessKey()).equals(Registry.id(businessKey))) && test.test(s))
                    found.add(s);
            boolean truncated = Registry.sortAndCut(found, BusinessService::getDefaultNameString, qualifiers, maxRows);
            ServiceList list = new ServiceList();
            list.setOperator(registry.operator);
            list.setTruncated(truncated);
            list.setServiceInfos(serviceInfos(found));
            return list;
        }
    }

    private static ServiceInfos serviceInfos(List<BusinessService> services) {
        ServiceInfos infos = new ServiceInfos();
        for (BusinessService s : services) {
            ServiceInfo info = new ServiceInfo();
            info.setServiceKey(s.getServiceKey());
            info.setBusinessKey(s.getBusinessKey());
            info.setNameVector(s.getNameVector());
            infos.add(info);
        }
        return infos;
    }

    // ---- find_tModel, find_binding

    public TModelList findTModel(Name name, FindQualifiers qualifiers, int maxRows) throws UDDIException {
        return tModelList(t -> Registry.nameMatches(name, nameList(t), qualifiers), qualifiers, maxRows);
    }

    public TModelList findTModel(CategoryBag bag, FindQualifiers qualifiers, int maxRows) throws UDDIException {
        return tModelList(t -> Registry.referencesMatch(bag.getKeyedReferenceVector(),
                t.getCategoryBag() == null ? null : t.getCategoryBag().getKeyedReferenceVector(), true),
                qualifiers, maxRows);
    }

    public TModelList findTModel(IdentifierBag bag, FindQualifiers qualifiers, int maxRows) throws UDDIException {
        return tModelList(t -> Registry.referencesMatch(bag.getKeyedReferenceVector(),
                t.getIdentifierBag() == null ? null : t.getIdentifierBag().getKeyedReferenceVector(), false),
                qualifiers, maxRows);
    }

    private static List<String> nameList(TModel t) {
        List<String> names = new ArrayList<String>();
        names.add(t.getNameString());
        return names;
    }

    private TModelList tModelList(Predicate<TModel> test, FindQualifiers qualifiers, int maxRows) {
        synchronized (registry) {
            List<TModel> found = new ArrayList<TModel>();
            for (TModel t : registry.tModels.values())
                if (test.test(t))
                    found.add(t);
            boolean truncated = Registry.sortAndCut(found, TModel::getNameString, qualifiers, maxRows);
            TModelInfos infos = new TModelInfos();
            for (TModel t : found)
                infos.add(new TModelInfo(t.getTModelKey(), t.getNameString()));
            TModelList list = new TModelList();
            list.setOperator(registry.operator);
            list.setTruncated(truncated);
            list.setTModelInfos(infos);
            return list;
        }
    }

    public BindingDetail findBinding(String serviceKey, FindQualifiers qualifiers, TModelBag bag, int maxRows) throws UDDIException {
        synchronized (registry) {
            if (!registry.services.containsKey(Registry.id(serviceKey)))
                throw Registry.invalidKey(serviceKey);
            List<BindingTemplate> found = new ArrayList<BindingTemplate>();
            for (BindingTemplate b : registry.bindingsOf(serviceKey)) {
                List<String> keys = new ArrayList<String>();
                if (b.getTModelInstanceDetails() != null)
                    for (Object info : b.getTModelInstanceDetails().getTModelInstanceInfoVector())
                        keys.add(Registry.id(((org.uddi4j.datatype.binding.TModelInstanceInfo) info).getTModelKey()));
                if (bag == null || Registry.keysContained(bag.getTModelKeyVector(), keys))
                    found.add(b);
            }
            boolean truncated = Registry.sortAndCut(found, BindingTemplate::getBindingKey, qualifiers, maxRows);
            BindingDetail detail = new BindingDetail();
            detail.setOperator(registry.operator);
            detail.setTruncated(truncated);
            detail.setBindingTemplateVector(new Vector(found));
            return detail;
        }
    }

    // ---- get_*Detail

    public BusinessDetail getBusinessDetail(Vector keys) throws UDDIException {
        synchronized (registry) {
            Vector found = new Vector();
            for (Object key : keys)
                found.add(registry.fullBusiness((String) key));
            BusinessDetail detail = new BusinessDetail();
            detail.setOperator(registry.operator);
            detail.setTruncated(false);
            detail.setBusinessEntityVector(found);
            return detail;
        }
    }

    public BusinessDetailExt getBusinessDetailExt(Vector keys) throws UDDIException {
        BusinessDetailExt detail = new BusinessDetailExt();
        detail.setOperator(registry.operator);
        detail.setTruncated(false);
        detail.setBusinessEntityExtVector(getBusinessDetail(keys).getBusinessEntityVector());
        return detail;
    }

    public ServiceDetail getServiceDetail(Vector keys) throws UDDIException {
        synchronized (registry) {
            Vector found = new Vector();
            for (Object key : keys)
                found.add(registry.fullService((String) key));
            ServiceDetail detail = new ServiceDetail();
            detail.setOperator(registry.operator);
            detail.setTruncated(false);
            detail.setBusinessServiceVector(found);
            return detail;
        }
    }

    public BindingDetail getBindingDetail(Vector keys) throws UDDIException {
        synchronized (registry) {
            Vector found = new Vector();
            for (Object key : keys) {
                BindingTemplate b = registry.bindings.get(Registry.id((String) key));
                if (b == null)
                    throw Registry.invalidKey((String) key);
                found.add(b);
            }
            BindingDetail detail = new BindingDetail();
            detail.setOperator(registry.operator);
            detail.setTruncated(false);
            detail.setBindingTemplateVector(found);
            return detail;
        }
    }

    public TModelDetail getTModelDetail(Vector keys) throws UDDIException {
        synchronized (registry) {
            Vector found = new Vector();
            for (Object key : keys) {
                TModel t = registry.tModels.get(Registry.id((String) key));
                if (t == null)
                    throw Registry.invalidKey((String) key);
                found.add(t);
            }
            TModelDetail detail = new TModelDetail();
            detail.setOperator(registry.operator);
            detail.setTruncated(false);
            detail.setTModelVector(found);
            return detail;
        }
    }
}

/*
 * Stand-in for the maker's UDDI publication engine (com.jalmedex.uddi.registry.PublishServant): auth
 * tokens for the publishers of RegistryConfig, and saves and deletes in the in-memory Registry. Each
 * entry is owned by the publisher who saved it; seeded entries belong to nobody and cannot be changed.
 * Saves raise UDDIException; deletes and discard return their disposition report.
 */
package com.jalmedex.uddi.registry;

import com.jalmedex.uddi.bbm.AuthToken;
import com.jalmedex.uddi.bbm.BindingDetail;
import com.jalmedex.uddi.bbm.BusinessDetail;
import com.jalmedex.uddi.bbm.DispositionReport;
import com.jalmedex.uddi.bbm.RegisteredInfo;
import com.jalmedex.uddi.bbm.ServiceDetail;
import com.jalmedex.uddi.bbm.TModelDetail;
import com.jalmedex.uddi.config.RegistryConfig;

import java.util.Map;
import java.util.UUID;
import java.util.Vector;

import org.uddi4j.UDDIException;
import org.uddi4j.datatype.binding.BindingTemplate;
import org.uddi4j.datatype.business.BusinessEntity;
import org.uddi4j.datatype.service.BusinessService;
import org.uddi4j.datatype.tmodel.TModel;
import org.uddi4j.response.BusinessInfo;
import org.uddi4j.response.BusinessInfos;
import org.uddi4j.response.TModelInfo;
import org.uddi4j.response.TModelInfos;

public class PublishServant {

    private final Registry registry = Registry.INSTANCE;

    public AuthToken getAuthToken(String userID, String cred) throws UDDIException {
        String password = RegistryConfig.getHandle().getPassword(userID);
        if (password == null || !password.equals(cred))
            throw Registry.error(10150, "E_unknownUser", "Unknown user or wrong password");
        AuthToken token = new AuthToken();
        token.setOperator(registry.operator);
        token.setAuthInfo("authToken:" + UUID.randomUUID());
        synchronized (registry) {
            registry.tokens.put(token.getAuthInfoString(), userID);
        }
        return token;
    }

    public DispositionReport discardAuthToken(org.uddi4j.response.AuthToken token) {
        synchronized (registry) {
            if (token == null || registry.tokens.remove(token.getAuthInfoString()) == null)
                return tokenRequired();
            return success();
        }
    }

    public RegisteredInfo getRegisteredInfo(org.uddi4j.response.AuthToken token) throws UDDIException {
        synchronized (registry) {
            String user = publisher(token);
            BusinessInfos businessInfos = new BusinessInfos();
            for (BusinessEntity b : registry.businesses.values()) {
                if (user.equals(registry.owners.get(Registry.id(b.getBusinessKey()))))
                    businessInfos.add(new BusinessInfo(b.getBusinessKey(), b.getDefaultNameString(),
                            new org.uddi4j.response.ServiceInfos()));
            }
            TModelInfos tModelInfos = new TModelInfos();
            for (TModel t : registry.tModels.values()) {
                if (user.equals(registry.owners.get(Registry.id(t.getTModelKey()))))
                    tModelInfos.add(new TModelInfo(t.getTModelKey(), t.getNameString()));
            }
            RegisteredInfo info = new RegisteredInfo();
            info.setOperator(registry.operator);
            info.setTruncated(false);
            info.setBusinessInfos(businessInfos);
            info.setTModelInfos(tModelInfos);
            return info;
        }
    }

    // ---- saves

    public BusinessDetail saveBusiness(org.uddi4j.response.AuthToken token, Vector entities) throws UDDIException {
        synchronized (registry) {
            String user = publisher(token);
            for (Object o : entities)
                checkOwner(registry.businesses, ((BusinessEntity) o).getBusinessKey(), user, true);
            Vector saved = new Vector();
            for (Object o : entities) {
                registry.storeBusiness((BusinessEntity) o, user);
                saved.add(registry.fullBusiness(((BusinessEntity) o).getBusinessKey()));
            }
            BusinessDetail detail = new BusinessDetail();
            detail.setOperator(registry.operator);
            detail.setTruncated(false);
            detail.setBusinessEntityVector(saved);
            return detail;
        }
    }

    public ServiceDetail saveService(org.uddi4j.response.AuthToken token, Vector services) throws UDDIException {
        synchronized (registry) {
            String user = publisher(token);
            for (Object o : services) {
                BusinessService s = (BusinessService) o;
                checkOwner(registry.businesses, s.getBusinessKey(), user, false);
                checkOwner(registry.services, s.getServiceKey(), user, true);
            }
            Vector saved = new Vector();
            for (Object o : services) {
                registry.storeService((BusinessService) o, user);
                saved.add(registry.fullService(((BusinessService) o).getServiceKey()));
            }
            ServiceDetail detail = new ServiceDetail();
            detail.setOperator(registry.operator);
            detail.setTruncated(false);
            detail.setBusinessServiceVector(saved);
            return detail;
        }
    }

    public BindingDetail saveBinding(org.uddi4j.response.AuthToken token, Vector templates) throws UDDIException {
        synchronized (registry) {
            String user = publisher(token);
            for (Object o : templates) {
                BindingTemplate b = (BindingTemplate) o;
                checkOwner(registry.services, b.getServiceKey(), user, false);
                checkOwner(registry.bindings, b.getBindingKey(), user, true);
            }
            for (Object o : templates)
                registry.storeBinding((BindingTemplate) o, user);
            BindingDetail detail = new BindingDetail();
            detail.setOperator(registry.operator);
            detail.setTruncated(false);
            detail.setBindingTemplateVector(templates);
            return detail;
        }
    }

    public TModelDetail saveTModel(org.uddi4j.response.AuthToken token, Vector tModels) throws UDDIException {
        synchronized (registry) {
            String user = publisher(token);
            for (Object o : tModels)
                checkOwner(registry.tModels, ((TModel) o).getTModelKey(), user, true);
            for (Object o : tModels)
                registry.storeTModel((TModel) o, user);
            TModelDetail detail = new TModelDetail();
            detail.setOperator(registry.operator);
            detail.setTruncated(false);
            detail.setTModelVector(tModels);
            return detail;
        }
    }

    // ---- deletes

    public DispositionReport deleteBusiness(org.uddi4j.response.AuthToken token, Vector keys) {
        return delete(token, keys, registry.businesses);
    }

    public DispositionReport deleteService(org.uddi4j.response.AuthToken token, Vector keys) {
        return delete(token, keys, registry.services);
    }

    public DispositionReport deleteBinding(org.uddi4j.response.AuthToken token, Vector keys) {
        return delete(token, keys, registry.bindings);
    }

    public DispositionReport deleteTModel(org.uddi4j.response.AuthToken token, Vector keys) {
        return delete(token, keys, registry.tModels);
    }

    private DispositionReport delete(org.uddi4j.response.AuthToken token, Vector keys, Map<String, ?> store) {
        synchronized (registry) {
            try {
                String user = publisher(token);
                for (Object key : keys)
                    checkOwner(store, (String) key, user, false);
            } catch (UDDIException e) {
                return (DispositionReport) e.getDispositionReport();
            }
            for (Object key : keys) {
                if (store == registry.businesses)
                    registry.removeBusiness((String) key);
                else if (store == registry.services)
                    registry.removeService((String) key);
                else if (store == registry.bindings)
                    registry.removeBinding((String) key);
                else {
                    // The tModel is removed outright, so a later get_tModelDetail for its key
                    // raises E_invalidKeyPassed. A UDDI v2 registry's delete_tModel instead only
                    // hides the tModel from find_tModel results and still returns it from
                    // get_tModelDetail.
                    registry.tModels.remove(Registry.id((String) key));
                    registry.owners.remove(Registry.id((String) key));
                }
            }
            return success();
        }
    }

    // ---- rules

    /** The publisher of a token; a missing or unknown token raises E_authTokenRequired. */
    private String publisher(org.uddi4j.response.AuthToken token) throws UDDIException {
        String user = token == null ? null : registry.tokens.get(token.getAuthInfoString());
        if (user == null)
            throw Registry.error(10120, "E_authTokenRequired", "A valid authInfo is required");
        return user;
    }

    /**
     * A key must name an entry of store owned by user; an empty key is allowed when it asks for a new
     * entry (newAllowed).
     */
    private void checkOwner(Map<String, ?> store, String key, String user, boolean newAllowed) throws UDDIException {
        if (newAllowed && Registry.isEmpty(key))
            return;
        if (!store.containsKey(Registry.id(key)))
            throw Registry.invalidKey(key);
        if (!user.equals(registry.owners.get(Registry.id(key))))
            throw Registry.error(10140, "E_userMismatch", "Not owned by " + user + ": " + key);
    }

    private static DispositionReport success() {
        return new DispositionReport(0, "E_success", "");
    }

    private static DispositionReport tokenRequired() {
        return new DispositionReport(10120, "E_authTokenRequired", "A valid authInfo is required");
    }
}

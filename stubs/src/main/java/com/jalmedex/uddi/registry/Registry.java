/*
 * Part of the stand-in for the maker's UDDI registry engine (com.jalmedex.uddi.registry): the
 * in-memory store on uddi4j's types shared by InquiryServant and PublishServant, seeded with the
 * well-known tModels and the optional seed file of RegistryConfig. Keys compare case-insensitively.
 */
package com.jalmedex.uddi.registry;

import com.jalmedex.uddi.bbm.DispositionReport;
import com.jalmedex.uddi.config.RegistryConfig;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.Vector;
import java.util.function.Function;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.uddi4j.UDDIException;
import org.uddi4j.datatype.Name;
import org.uddi4j.datatype.binding.BindingTemplate;
import org.uddi4j.datatype.binding.BindingTemplates;
import org.uddi4j.datatype.binding.TModelInstanceInfo;
import org.uddi4j.datatype.business.BusinessEntity;
import org.uddi4j.datatype.service.BusinessService;
import org.uddi4j.datatype.service.BusinessServices;
import org.uddi4j.datatype.tmodel.TModel;
import org.uddi4j.util.FindQualifier;
import org.uddi4j.util.FindQualifiers;
import org.uddi4j.util.KeyedReference;
import org.uddi4j.util.TModelKey;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

final class Registry {

    static final Registry INSTANCE = new Registry();

    final Map<String, BusinessEntity> businesses = new LinkedHashMap<String, BusinessEntity>();
    final Map<String, BusinessService> services = new LinkedHashMap<String, BusinessService>();
    final Map<String, BindingTemplate> bindings = new LinkedHashMap<String, BindingTemplate>();
    final Map<String, TModel> tModels = new LinkedHashMap<String, TModel>();
    /** entity key -> publisher; seeded entries have none and cannot be changed */
    final Map<String, String> owners = new HashMap<String, String>();
    /** authInfo -> publisher */
    final Map<String, String> tokens = new HashMap<String, String>();

    final String operator = RegistryConfig.getHandle().getOperator();

    private Registry() {
        for (TModel t : UDDITModels.ALL)
            tModels.put(id(t.getTModelKey()), t);
        String seed = RegistryConfig.getHandle().getSeed();
        if (seed != null)
            loadSeed(seed);
    }

    private void loadSeed(String seed) {
        try (InputStream in = new File(seed).isFile() ? Files.newInputStream(new File(seed).toPath())
                : Registry.class.getResourceAsStream("/" + seed)) {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            Element root = f.newDocumentBuilder().parse(in).getDocumentElement();
            for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (!(n instanceof Element))
                    continue;
                if ("businessEntity".equals(n.getLocalName()))
                    storeBusiness(new BusinessEntity((Element) n), null);
                else if ("tModel".equals(n.getLocalName()))
                    storeTModel(new TModel((Element) n), null);
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read the UDDI seed file " + seed, e);
        }
    }

    static String id(String key) {
        return key == null ? "" : key.trim().toLowerCase();
    }

    static boolean isEmpty(String key) {
        return key == null || key.trim().length() == 0;
    }

    static String newKey() {
        return UUID.randomUUID().toString().toUpperCase();
    }

    /** A UDDIException whose disposition report carries errno and errCode. */
    static UDDIException error(int errno, String errCode, String text) {
        final DispositionReport report = new DispositionReport(errno, errCode, text);
        return new UDDIException() {
            public DispositionReport getDispositionReport() {
                return report;
            }

            public String getMessage() {
                return errCode + ": " + text;
            }
        };
    }

    static UDDIException invalidKey(String key) {
        return error(10210, "E_invalidKeyPassed", "Unknown key " + key);
    }

    // ---- storing (keys are given to new entries, children are stored apart from their parent)

    void storeBusiness(BusinessEntity be, String owner) {
        if (isEmpty(be.getBusinessKey()))
            be.setBusinessKey(newKey());
        be.setOperator(operator);
        if (owner != null)
            be.setAuthorizedName(owner);
        String key = id(be.getBusinessKey());
        businesses.put(key, be);
        owners.put(key, owner);
        for (BusinessService s : servicesOf(be.getBusinessKey()))
            removeService(s.getServiceKey());
        if (be.getBusinessServices() != null) {
            for (Object s : be.getBusinessServices().getBusinessServiceVector()) {
                ((BusinessService) s).setBusinessKey(be.getBusinessKey());
                storeService((BusinessService) s, owner);
            }
        }
        be.setBusinessServices(null);
    }

    void storeService(BusinessService s, String owner) {
        if (isEmpty(s.getServiceKey()))
            s.setServiceKey(newKey());
        String key = id(s.getServiceKey());
        services.put(key, s);
        owners.put(key, owner);
        for (BindingTemplate b : bindingsOf(s.getServiceKey()))
            removeBinding(b.getBindingKey());
        if (s.getBindingTemplates() != null) {
            for (Object b : s.getBindingTemplates().getBindingTemplateVector()) {
                ((BindingTemplate) b).setServiceKey(s.getServiceKey());
                storeBinding((BindingTemplate) b, owner);
            }
        }
        s.setBindingTemplates(null);
    }

    void storeBinding(BindingTemplate b, String owner) {
        if (isEmpty(b.getBindingKey()))
            b.setBindingKey(newKey());
        // the publisher sends an empty hostingRedirector beside the accessPoint
        if (b.getAccessPoint() != null && b.getHostingRedirector() != null
                && isEmpty(b.getHostingRedirector().getBindingKey()))
            b.setHostingRedirector(null);
        bindings.put(id(b.getBindingKey()), b);
        owners.put(id(b.getBindingKey()), owner);
    }

    void storeTModel(TModel t, String owner) {
        if (isEmpty(t.getTModelKey()))
            t.setTModelKey("uuid:" + UUID.randomUUID());
        t.setOperator(operator);
        if (owner != null)
            t.setAuthorizedName(owner);
        tModels.put(id(t.getTModelKey()), t);
        owners.put(id(t.getTModelKey()), owner);
    }

    void removeBusiness(String key) {
        for (BusinessService s : servicesOf(key))
            removeService(s.getServiceKey());
        businesses.remove(id(key));
        owners.remove(id(key));
    }

    void removeService(String key) {
        for (BindingTemplate b : bindingsOf(key))
            removeBinding(b.getBindingKey());
        services.remove(id(key));
        owners.remove(id(key));
    }

    void removeBinding(String key) {
        bindings.remove(id(key));
        owners.remove(id(key));
    }

    // ---- reading

    List<BusinessService> servicesOf(String businessKey) {
        List<BusinessService> result = new ArrayList<BusinessService>();
        for (BusinessService s : services.values())
            if (id(s.getBusinessKey()).equals(id(businessKey)))
                result.add(s);
        return result;
    }

    List<BindingTemplate> bindingsOf(String serviceKey) {
        List<BindingTemplate> result = new ArrayList<BindingTemplate>();
        for (BindingTemplate b : bindings.values())
            if (id(b.getServiceKey()).equals(id(serviceKey)))
                result.add(b);
        return result;
    }

    /** The stored business with its services and their bindings attached. */
    BusinessEntity fullBusiness(String key) throws UDDIException {
        BusinessEntity be = businesses.get(id(key));
        if (be == null)
            throw invalidKey(key);
        BusinessServices all = new BusinessServices();
        for (BusinessService s : servicesOf(be.getBusinessKey()))
            all.add(fullService(s.getServiceKey()));
        be.setBusinessServices(all);
        return be;
    }

    BusinessService fullService(String key) throws UDDIException {
        BusinessService s = services.get(id(key));
        if (s == null)
            throw invalidKey(key);
        BindingTemplates all = new BindingTemplates();
        all.setBindingTemplateVector(new Vector(bindingsOf(s.getServiceKey())));
        s.setBindingTemplates(all);
        return s;
    }

    /** The tModel keys used by the bindings of a service. */
    List<String> tModelKeysOf(String serviceKey) {
        List<String> result = new ArrayList<String>();
        for (BindingTemplate b : bindingsOf(serviceKey)) {
            if (b.getTModelInstanceDetails() == null)
                continue;
            for (Object info : b.getTModelInstanceDetails().getTModelInstanceInfoVector())
                result.add(id(((TModelInstanceInfo) info).getTModelKey()));
        }
        return result;
    }

    // ---- matching rules

    static boolean has(FindQualifiers qualifiers, String qualifier) {
        if (qualifiers == null)
            return false;
        for (Object q : qualifiers.getFindQualifierVector())
            if (qualifier.equalsIgnoreCase(((FindQualifier) q).getText()))
                return true;
        return false;
    }

    /** % is a wildcard; without exactNameMatch the name is a prefix; case is ignored without caseSensitiveMatch. */
    static boolean nameMatches(Name pattern, List names, FindQualifiers qualifiers) {
        String text = pattern == null || pattern.getText() == null ? "" : pattern.getText();
        StringBuilder regex = new StringBuilder();
        String[] parts = text.split("%", -1);
        for (int i = 0; i < parts.length; i++)
            regex.append(i > 0 ? ".*" : "").append(Pattern.quote(parts[i]));
        if (!has(qualifiers, FindQualifier.exactNameMatch))
            regex.append(".*");
        Pattern p = Pattern.compile(regex.toString(), Pattern.DOTALL
                | (has(qualifiers, FindQualifier.caseSensitiveMatch) ? 0 : Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE));
        for (Object n : names) {
            String name = n instanceof Name ? ((Name) n).getText() : (String) n;
            if (name != null && p.matcher(name).matches())
                return true;
        }
        return false;
    }

    /** With all, every query reference must be present; otherwise one is enough. */
    static boolean referencesMatch(Vector query, Vector present, boolean all) {
        if (query == null || query.isEmpty())
            return true;
        for (Object q : query) {
            boolean found = false;
            for (Object p : present == null ? new Vector() : present) {
                KeyedReference a = (KeyedReference) q, b = (KeyedReference) p;
                if (id(a.getTModelKey()).equals(id(b.getTModelKey()))
                        && String.valueOf(a.getKeyValue()).equals(String.valueOf(b.getKeyValue())))
                    found = true;
            }
            if (all && !found)
                return false;
            if (!all && found)
                return true;
        }
        return all;
    }

    /** The query keys come as strings (UDDIConverter fills the tModelKey vector with them) or TModelKeys. */
    static boolean keysContained(Vector queryKeys, List<String> present) {
        for (Object k : queryKeys)
            if (!present.contains(id(k instanceof TModelKey ? ((TModelKey) k).getText() : String.valueOf(k))))
                return false;
        return true;
    }

    /** Sorts by the sortBy* qualifiers (date order is the order of saving) and cuts at maxRows (<= 0: all). */
    static <T> boolean sortAndCut(List<T> list, Function<T, String> name, FindQualifiers qualifiers, int maxRows) {
        Comparator<T> byName = Comparator.comparing(t -> String.valueOf(name.apply(t)), String.CASE_INSENSITIVE_ORDER);
        if (has(qualifiers, FindQualifier.sortByNameAsc))
            list.sort(byName);
        else if (has(qualifiers, FindQualifier.sortByNameDesc))
            list.sort(byName.reversed());
        else if (has(qualifiers, FindQualifier.sortByDateDesc))
            Collections.reverse(list);
        if (maxRows > 0 && list.size() > maxRows) {
            list.subList(maxRows, list.size()).clear();
            return true;
        }
        return false;
    }
}

/*
 * Starts one UDDISoapHost for the whole class and drives it through the Publish and Inquire port
 * proxies. publishSample chains the publish calls, each save taking the key returned by the one
 * before, and returns the keys with the token so the tests can query, find or delete them. All
 * tests share the one server, so each publishes under its own label and its searches must match
 * only its own entries. Errors come back as thrown DispositionReport exceptions.
 */
package com.jalmedex.capestudio.uddi.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.jalmedex.capeconnect.soap.proxy.dynamic.DynSoapProxy;
import com.jalmedex.uddi.host.UDDISoapHost;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The UDDI server's jobs as its clients do them: the generated port proxies talk SOAP over HTTP to
 * InquireSoapServer and PublishSoapServer on a free localhost port.
 */
class UDDIServerJobsTest {

    private static UDDISoapHost host;
    private static Publish_PortType publish;
    private static Inquire_PortType inquire;

    @BeforeAll
    static void start() throws Exception {
        // With the arguments given, getPort reports the port actually in use, and the proxy URLs
        // are built from it.
        host = new UDDISoapHost(0, 0);
        String base = "http://localhost:" + host.getPort() + "/ccx/";
        publish = Publish_PortTypeFactory.create(base + "publish");
        inquire = Inquire_PortTypeFactory.create(base + "inquire");
    }

    @AfterAll
    static void stop() {
        host.stop();
    }

    static Name name(String text) {
        Name name = new Name();
        name.setContent(text);
        return name;
    }

    /**
     * Every call asks the publish port for a new token with the demo user and credential.
     */
    static String token() throws Exception {
        Get_authToken request = new Get_authToken();
        request.setUserID("demo");
        request.setCred("demo");
        return publish.get_authToken(request).getAuthInfo();
    }

    /** Publishes a tModel, then a business, its service and the service's binding; returns their keys. */
    static String[] publishSample(String label) throws Exception {
        String auth = token();
        Save_tModel saveTModel = new Save_tModel();
        saveTModel.setAuthInfo(auth);
        TModel tModel = new TModel();
        tModel.setName(name(label + " interface"));
        saveTModel.setTModel(new TModel[] { tModel });
        String tModelKey = publish.save_tModel(saveTModel).getTModel()[0].getTModelKey();

        Save_business saveBusiness = new Save_business();
        saveBusiness.setAuthInfo(auth);
        BusinessEntity business = new BusinessEntity();
        business.setName(new Name[] { name(label + " Business") });
        saveBusiness.setBusinessEntity(new BusinessEntity[] { business });
        String businessKey = publish.save_business(saveBusiness).getBusinessEntity()[0].getBusinessKey();

        Save_service saveService = new Save_service();
        saveService.setAuthInfo(auth);
        BusinessService service = new BusinessService();
        // The service is tied to the business by the key the previous save returned.
        service.setBusinessKey(businessKey);
        service.setName(new Name[] { name(label + " Service") });
        saveService.setBusinessService(new BusinessService[] { service });
        String serviceKey = publish.save_service(saveService).getBusinessService()[0].getServiceKey();

        Save_binding saveBinding = new Save_binding();
        saveBinding.setAuthInfo(auth);
        BindingTemplate binding = new BindingTemplate();
        // The binding names its service and lists the tModel in its instance details, which is
        // what find_binding's tModel bag matches on later.
        binding.setServiceKey(serviceKey);
        AccessPoint accessPoint = new AccessPoint();
        // The access point is only stored and compared; no call is made to it.
        accessPoint.setContent("http://localhost:8000/ccx/" + label);
        accessPoint.setURLType(URLType.http);
        binding.setAccessPoint(accessPoint);
        TModelInstanceInfo info = new TModelInstanceInfo();
        info.setTModelKey(tModelKey);
        TModelInstanceDetails details = new TModelInstanceDetails();
        details.setTModelInstanceInfo(new TModelInstanceInfo[] { info });
        binding.setTModelInstanceDetails(details);
        saveBinding.setBindingTemplate(new BindingTemplate[] { binding });
        String bindingKey = publish.save_binding(saveBinding).getBindingTemplate()[0].getBindingKey();
        // The order is tModel, business, service, binding, then the auth token.
        return new String[] { tModelKey, businessKey, serviceKey, bindingKey, auth };
    }

    @Test
    void publishesBusinessServiceBindingAndTModelWithAuthToken() throws Exception {
        String[] keys = publishSample("Published");

        Get_registeredInfo request = new Get_registeredInfo();
        request.setAuthInfo(keys[4]);
        RegisteredInfo info = publish.get_registeredInfo(request);
        boolean listed = false;
        // The business counts as listed if any entry's key matches, so other tests' businesses
        // under the same user do not matter.
        for (BusinessInfo b : info.getBusinessInfos().getBusinessInfo())
            listed |= b.getBusinessKey().equals(keys[1]);
        assertEquals(true, listed);
    }

    @Test
    void findsAndGetsWhatWasPublished() throws Exception {
        String[] keys = publishSample("Findable");

        Find_business find = new Find_business();
        // Lower-case "findable" with a trailing % must match "Findable Business" exactly once, so
        // the search is expected to ignore case and treat % as a wildcard.
        find.setName(new Name[] { name("findable%") });
        BusinessInfo[] found = inquire.find_business(find).getBusinessInfos().getBusinessInfo();
        assertEquals(1, found.length);
        assertEquals(keys[1], found[0].getBusinessKey());
        assertEquals("Findable Service", found[0].getServiceInfos().getServiceInfo()[0].getName()[0].getContent());

        Get_businessDetail get = new Get_businessDetail();
        // The key is passed lower-cased and must still resolve.
        get.setBusinessKey(new String[] { keys[1].toLowerCase() });
        // Walks from the business to its first service, then to that service's first binding,
        // which is the one publishSample saved.
        BindingTemplate binding = inquire.get_businessDetail(get).getBusinessEntity()[0].getBusinessServices()
                .getBusinessService()[0].getBindingTemplates().getBindingTemplate()[0];
        assertEquals(keys[3], binding.getBindingKey());
        assertEquals("http://localhost:8000/ccx/Findable", binding.getAccessPoint().getContent());

        Find_binding findBinding = new Find_binding();
        findBinding.setServiceKey(keys[2]);
        TModelBag bag = new TModelBag();
        bag.setTModelKey(new String[] { keys[0] });
        findBinding.setTModelBag(bag);
        // Finding by service key plus a tModel bag has to return the binding that references that
        // tModel.
        assertEquals(keys[3], inquire.find_binding(findBinding).getBindingTemplate()[0].getBindingKey());

        Get_tModelDetail getTModel = new Get_tModelDetail();
        getTModel.setTModelKey(new String[] { keys[0] });
        assertEquals("Findable interface", inquire.get_tModelDetail(getTModel).getTModel()[0].getName().getContent());
    }

    @Test
    void inquireClientTestDataFindAndGetTheSeededEntries() throws Exception {
        // TestInstanceFactory is initialised with the inquire proxy as a DynSoapProxy, and its
        // sample requests must find the seeded "Sample Trading Company" entry and an http binding.
        TestInstanceFactory.initialise((DynSoapProxy) inquire);
        BusinessInfo[] found = inquire.find_business(
                TestInstanceFactory.getcom_jalmedex_capestudio_uddi_server_Find_business()).getBusinessInfos().getBusinessInfo();
        assertEquals("Sample Trading Company", found[0].getName()[0].getContent());
        BindingTemplate binding = inquire.get_bindingDetail(
                TestInstanceFactory.getcom_jalmedex_capestudio_uddi_server_Get_bindingDetail()).getBindingTemplate()[0];
        assertEquals(URLType.http, binding.getAccessPoint().getURLType());
    }

    @Test
    void findWithoutCriterionAndGetOfUnknownKeyComeBackAsDispositionReports() {
        DispositionReport noCriterion = assertThrows(DispositionReport.class,
                () -> inquire.find_business(new Find_business()));
        // An empty Find_business has no search criterion, and the report's first result must carry
        // the businessKey key type.
        assertEquals(KeyType.businessKey, noCriterion.getResult()[0].getKeyType());

        Get_serviceDetail get = new Get_serviceDetail();
        get.setServiceKey(new String[] { "no-such-key" });
        DispositionReport unknown = assertThrows(DispositionReport.class, () -> inquire.get_serviceDetail(get));
        // An unknown service key must give errno 10210 with error code E_invalidKeyPassed.
        assertEquals(10210, unknown.getResult()[0].getErrno());
        assertEquals("E_invalidKeyPassed", unknown.getResult()[0].getErrInfo().getErrCode());
    }

    @Test
    void deletesWhatWasPublished() throws Exception {
        String[] keys = publishSample("Deleted");

        Delete_business delete = new Delete_business();
        delete.setAuthInfo(keys[4]);
        delete.setBusinessKey(new String[] { keys[1] });
        // Each delete is expected to report errno 0.
        assertEquals(0, publish.delete_business(delete).getResult()[0].getErrno());
        Delete_tModel deleteTModel = new Delete_tModel();
        deleteTModel.setAuthInfo(keys[4]);
        deleteTModel.setTModelKey(new String[] { keys[0] });
        assertEquals(0, publish.delete_tModel(deleteTModel).getResult()[0].getErrno());

        Get_bindingDetail get = new Get_bindingDetail();
        get.setBindingKey(new String[] { keys[3] });
        // Only the business and the tModel were deleted, yet looking up the binding must now fail,
        // so removing a business also removes its services' bindings.
        assertThrows(DispositionReport.class, () -> inquire.get_bindingDetail(get));
    }
}

package com.jalmedex.capestudio.uddi.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

/**
 * The registry rules the servers rest on (name matching, limits, bags, ownership, replacement) and
 * the converter's rules, called in-process on InquireSoapServer, PublishSoapServer and UDDIConverter.
 */
class UDDIServerRulesTest {

    private final InquireSoapServer inquire = new InquireSoapServer();
    private final PublishSoapServer publish = new PublishSoapServer();

    private String token() throws Exception {
        Get_authToken request = new Get_authToken();
        request.setUserID("demo");
        request.setCred("demo");
        return publish.get_authToken(request).getAuthInfo();
    }

    private String saveBusiness(String auth, String key, String name, CategoryBag bag, String serviceName) throws Exception {
        BusinessEntity business = new BusinessEntity();
        business.setBusinessKey(key);
        business.setName(new Name[] { UDDIServerJobsTest.name(name) });
        business.setCategoryBag(bag);
        if (serviceName != null) {
            BusinessService service = new BusinessService();
            service.setName(new Name[] { UDDIServerJobsTest.name(serviceName) });
            BusinessServices services = new BusinessServices();
            services.setBusinessService(new BusinessService[] { service });
            business.setBusinessServices(services);
        }
        Save_business save = new Save_business();
        save.setAuthInfo(auth);
        save.setBusinessEntity(new BusinessEntity[] { business });
        return publish.save_business(save).getBusinessEntity()[0].getBusinessKey();
    }

    private BusinessList findBusiness(String name, int maxRows, String... qualifiers) throws Exception {
        Find_business find = new Find_business();
        find.setName(new Name[] { UDDIServerJobsTest.name(name) });
        find.setMaxRows(maxRows);
        FindQualifiers findQualifiers = new FindQualifiers();
        findQualifiers.setFindQualifier(qualifiers);
        find.setFindQualifiers(findQualifiers);
        return inquire.find_business(find);
    }

    private static int count(BusinessList list) {
        return list.getBusinessInfos().getBusinessInfo() == null ? 0 : list.getBusinessInfos().getBusinessInfo().length;
    }

    @Test
    void namesMatchByPrefixAndWildcardIgnoringCaseUnlessQualified() throws Exception {
        String auth = token();
        saveBusiness(auth, null, "Zebra Rules Alpha", null, null);
        saveBusiness(auth, null, "Zebra Rules Beta", null, null);

        assertEquals(2, count(findBusiness("zebra rules", 0)));
        assertEquals(1, count(findBusiness("%rules b%", 0)));
        assertEquals(0, count(findBusiness("Rules", 0)));
        assertEquals(0, count(findBusiness("Zebra Rules", 0, "exactNameMatch")));
        assertEquals(0, count(findBusiness("zebra%", 0, "caseSensitiveMatch")));
        assertEquals("Zebra Rules Beta", findBusiness("zebra", 0, "sortByNameDesc")
                .getBusinessInfos().getBusinessInfo()[0].getName()[0].getContent());

        BusinessList cut = findBusiness("zebra", 1);
        assertEquals(1, count(cut));
        assertEquals(Truncated.value1, cut.getTruncated());
    }

    @Test
    void categoryBagMatchesOnlyWhenEveryReferenceIsPresent() throws Exception {
        KeyedReference naics = new KeyedReference();
        naics.setTModelKey("uuid:c0b9fe13-179f-413d-8a5b-5004db8e5bb2");
        naics.setKeyValue("445110");
        KeyedReference other = new KeyedReference();
        other.setTModelKey(naics.getTModelKey());
        other.setKeyValue("999999");
        CategoryBag bag = new CategoryBag();
        bag.setKeyedReference(new KeyedReference[] { naics });
        String key = saveBusiness(token(), null, "Grocer Rules", bag, null);

        Find_business find = new Find_business();
        find.setCategoryBag(bag);
        BusinessInfo[] found = inquire.find_business(find).getBusinessInfos().getBusinessInfo();
        assertEquals(key, found[found.length - 1].getBusinessKey());

        CategoryBag both = new CategoryBag();
        both.setKeyedReference(new KeyedReference[] { naics, other });
        find.setCategoryBag(both);
        assertNull(inquire.find_business(find).getBusinessInfos().getBusinessInfo());
    }

    @Test
    void publishingNeedsAKnownUserATokenAndOwnership() throws Exception {
        Get_authToken wrong = new Get_authToken();
        wrong.setUserID("demo");
        wrong.setCred("not the password");
        assertEquals(10150, assertThrows(DispositionReport.class, () -> publish.get_authToken(wrong))
                .getResult()[0].getErrno());

        assertEquals(10120, assertThrows(DispositionReport.class,
                () -> saveBusiness(null, null, "No Token", null, null)).getResult()[0].getErrno());

        String seeded = "6E1B2C3D-4A5F-4B6C-8D7E-9F0A1B2C3D4E";
        assertEquals(10140, assertThrows(DispositionReport.class,
                () -> saveBusiness(token(), seeded, "Taken Over", null, null)).getResult()[0].getErrno());

        Delete_business delete = new Delete_business();
        delete.setAuthInfo("authToken:unknown");
        delete.setBusinessKey(new String[] { seeded });
        assertEquals(10120, publish.delete_business(delete).getResult()[0].getErrno());
    }

    @Test
    void savingABusinessAgainReplacesItsServices() throws Exception {
        String auth = token();
        String key = saveBusiness(auth, null, "Replaced Rules", null, "Old Service");
        saveBusiness(auth, key, "Replaced Rules", null, null);

        Find_service find = new Find_service();
        find.setBusinessKey(key);
        find.setName(new Name[] { UDDIServerJobsTest.name("%") });
        assertEquals(0, inquire.find_service(find).getServiceInfos().getServiceInfo().length);
    }

    @Test
    void converterKeepsOnlyFilledPartsAndCarriesErrorsOver() throws Exception {
        org.uddi4j.datatype.business.BusinessEntity entity = new org.uddi4j.datatype.business.BusinessEntity();
        entity.setCategoryBag(new org.uddi4j.util.CategoryBag());
        BusinessEntity converted = UDDIConverter.convert(entity);
        assertNull(converted.getCategoryBag());
        assertEquals("", converted.getName()[0].getContent());

        Get_tModelDetail get = new Get_tModelDetail();
        get.setTModelKey(new String[] { "uuid:missing" });
        Result result = assertThrows(DispositionReport.class, () -> inquire.get_tModelDetail(get)).getResult()[0];
        assertEquals("E_invalidKeyPassed", result.getErrInfo().getErrCode());
        assertEquals(10210, result.getErrno());
    }
}

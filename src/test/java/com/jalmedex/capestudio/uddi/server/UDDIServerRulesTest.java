package com.jalmedex.capestudio.uddi.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

/** The converter's rules, called in-process on InquireSoapServer and UDDIConverter. */
class UDDIServerRulesTest {

    /**
     * One server instance serves every test; get_tModelDetail is called on it in-process, with no
     * SOAP transport in between.
     */
    private final InquireSoapServer inquire = new InquireSoapServer();

    @Test
    void converterKeepsOnlyFilledPartsAndCarriesErrorsOver() throws Exception {
        org.uddi4j.datatype.business.BusinessEntity entity = new org.uddi4j.datatype.business.BusinessEntity();
        entity.setCategoryBag(new org.uddi4j.util.CategoryBag());
        // The entity has an empty category bag and no name. The converter leaves the empty bag
        // out, yet always gives the result one name.
        BusinessEntity converted = UDDIConverter.convert(entity);
        assertNull(converted.getCategoryBag());
        assertEquals("", converted.getName()[0].getContent());

        Get_tModelDetail get = new Get_tModelDetail();
        get.setTModelKey(new String[] { "uuid:missing" });
        // An unknown tModel key raises a DispositionReport rather than returning an empty detail.
        // The error code and number come from its first result.
        Result result = assertThrows(DispositionReport.class, () -> inquire.get_tModelDetail(get)).getResult()[0];
        assertEquals("E_invalidKeyPassed", result.getErrInfo().getErrCode());
        assertEquals(10210, result.getErrno());
    }

    @Test
    void instanceDetailsWithoutParametersAreConverted() {
        org.uddi4j.datatype.binding.InstanceDetails details = new org.uddi4j.datatype.binding.InstanceDetails();
        details.setOverviewDoc(new org.uddi4j.datatype.OverviewDoc());

        // An overview doc with no description converts to an empty description array. The missing
        // instance parameters stay null.
        InstanceDetails converted = UDDIConverter.convert(details);

        assertNull(converted.getInstanceParms());
        assertEquals(0, converted.getOverviewDoc().getDescription().length);
    }
}

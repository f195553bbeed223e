/*
 * Loads the shared stock WSDL into a manager, takes its GetQuoteRequest message and calls the part
 * manipulator on it directly. An add followed by a rename must change both the message model and
 * the manager's serialized text. Renaming onto a name already in use and adding a part with no
 * type must both throw.
 */
package com.jalmedex.capestudio.wsdleditor.manipulation.model;

import static org.junit.jupiter.api.Assertions.*;

import com.jalmedex.capestudio.common.xml.util.SchemaQName;
import com.jalmedex.capestudio.wsdleditor.exception.WSDLManipulationException;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.CSMessage;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.WSDLManager;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.WSDLManagerTest;

import javax.xml.namespace.QName;

import org.junit.jupiter.api.Test;

/**
 * The message panel's part edits through the manipulator: add, rename, and the rule that part
 * names are unique within a message.
 */
class MessageManipulatorImplTest {

    @Test
    void partsAreAddedAndRenamedButNamesStayUnique() throws Exception {
        WSDLManager manager = new WSDLManager();
        manager.setWSDLContent(WSDLManagerTest.STOCK);
        CSMessage message = (CSMessage) manager.getCSDefinition().getMessage(
                new QName("http://example.com/stock", "GetQuoteRequest"));
        MessageManipulatorImpl manipulator = new MessageManipulatorImpl();
        // The XML Schema int type, wrapped so it can be given as the new part's type.
        SchemaQName xsdInt = new SchemaQName(new QName("http://www.w3.org/2001/XMLSchema", "int"));

        manipulator.addPart(message, "count", xsdInt, null);
        manipulator.renamePart(message, "count", "quantity");
        assertNotNull(message.getPart("quantity"));
        assertNull(message.getPart("count"));
        // The manager's text is built from the model, so the rename appears in it without any
        // save.
        assertTrue(manager.getWSDLContent().toString().contains("name=\"quantity\""));

        // "symbol" is the part GetQuoteRequest already has in STOCK, so this rename clashes, and
        // the error must name the clashing part.
        WSDLManipulationException e = assertThrows(WSDLManipulationException.class,
                () -> manipulator.renamePart(message, "quantity", "symbol"));
        assertTrue(e.getMessage().contains("symbol"), e.getMessage());
        // A null type is refused even though "other" is a free name.
        assertThrows(WSDLManipulationException.class, () -> manipulator.addPart(message, "other", null, null));
    }
}

/*
 * Stand-in for the maker's schema library (com.jalmedex.xml.schema.writers.XmlTextSchemaWriter):
 * writes a schema model back as XML text (its DOM as it now stands).
 */
package com.jalmedex.xml.schema.writers;

import java.io.IOException;
import java.io.StringWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import com.jalmedex.xml.schema.som.Schema;

public class XmlTextSchemaWriter {

    private String xmlText;

    public void write(Schema schema) throws IOException {
        try {
            StringWriter out = new StringWriter();
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            transformer.transform(new DOMSource(schema.getElement().getOwnerDocument()), new StreamResult(out));
            xmlText = out.toString();
        } catch (TransformerException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    public String getXmlText() {
        return xmlText;
    }
}

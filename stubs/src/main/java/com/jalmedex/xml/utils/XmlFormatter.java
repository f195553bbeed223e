/*
 * Stand-in for the maker's XML pretty printer (com.jalmedex.xml.utils.XmlFormatter): dom4j re-indents
 * the text with the given indent, ending lines with "\r\n" when asked. Text that does not parse as a
 * document (such as a fragment) comes back as it is.
 */
package com.jalmedex.xml.utils;

import java.io.IOException;
import java.io.StringWriter;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.XMLWriter;

public class XmlFormatter {

    private final String indent;
    private final boolean slashR;

    public XmlFormatter(String indent) {
        this(indent, false);
    }

    public XmlFormatter(String indent, boolean slashR) {
        this.indent = indent;
        this.slashR = slashR;
    }

    /** Returns the text re-indented, or unchanged when it is not a well-formed document. */
    public String formatXmlText(String text) {
        try {
            Document document = DocumentHelper.parseText(text);
            OutputFormat format = OutputFormat.createPrettyPrint();
            format.setIndent(indent);
            format.setLineSeparator(slashR ? "\r\n" : "\n");
            format.setSuppressDeclaration(!text.trim().startsWith("<?xml"));
            format.setNewLineAfterDeclaration(false);
            format.setTrimText(true);
            StringWriter out = new StringWriter();
            XMLWriter writer = new XMLWriter(out, format) {
                // line breaks and tabs inside attribute values are kept as character references
                protected String escapeAttributeEntities(String value) {
                    return super.escapeAttributeEntities(value).replace("\n", "&#10;").replace("\r", "&#13;")
                            .replace("\t", "&#9;");
                }
            };
            writer.write(document);
            writer.close();
            return out.toString().trim();
        } catch (DocumentException e) {
            return text;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}

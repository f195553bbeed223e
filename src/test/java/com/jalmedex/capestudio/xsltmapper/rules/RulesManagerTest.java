/*
 * Builds an XSLT mapping from an order schema to an invoice schema and checks the rules manager's
 * editing rules and the stylesheet it generates. Each test starts with a fresh manager over both
 * schemas, opened from files in a temporary directory. Rules link schema locations that are found
 * by element name. The generated XSLT is run on a sample order with two items, or loaded into a
 * second manager. Whitespace is removed from the transform output before comparing, so only
 * element content and order count.
 */
package com.jalmedex.capestudio.xsltmapper.rules;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalmedex.capestudio.common.xml.dom.DOMContent;
import com.jalmedex.capestudio.common.xml.dom.DOMContentFactory;
import com.jalmedex.capestudio.common.xml.dom.XMLContent;
import com.jalmedex.capestudio.common.xml.dom.XSLTContent;
import com.jalmedex.capestudio.common.xml.io.XMLOpener;
import com.jalmedex.capestudio.xsltmapper.exception.MapperException;
import com.jalmedex.capestudio.xsltmapper.templates.TemplateGenerator;
import com.jalmedex.capestudio.xsltmapper.util.Location;
import com.jalmedex.capestudio.xsltmapper.util.LocationList;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RulesManagerTest {

    /**
     * Each order has one customer and one or more items of name and qty, since item is unbounded.
     */
    static final String ORDER = "<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema'><xs:element name='order'>"
        + "<xs:complexType><xs:sequence><xs:element name='customer' type='xs:string'/>"
        + "<xs:element name='item' maxOccurs='unbounded'><xs:complexType><xs:sequence>"
        + "<xs:element name='name' type='xs:string'/><xs:element name='qty' type='xs:int'/>"
        + "</xs:sequence></xs:complexType></xs:element></xs:sequence></xs:complexType></xs:element></xs:schema>";
    /**
     * line repeats, so rules below it depend on a rule for line.
     */
    static final String INVOICE = "<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema'><xs:element name='invoice'>"
        + "<xs:complexType><xs:sequence><xs:element name='buyer' type='xs:string'/>"
        + "<xs:element name='line' maxOccurs='unbounded'><xs:complexType><xs:sequence>"
        + "<xs:element name='product' type='xs:string'/></xs:sequence></xs:complexType></xs:element>"
        + "</xs:sequence></xs:complexType></xs:element></xs:schema>";
    static final String SAMPLE = "<order><customer>Ann</customer><item><name>pen</name><qty>3</qty></item>"
        + "<item><name>ink</name><qty>1</qty></item></order>";

    @TempDir
    Path dir;
    DOMContent source, result;
    RulesManager rules;

    /**
     * Writes the schema text to the named file in dir and opens it as DOM content.
     */
    static DOMContent open(Path dir, String name, String text) throws Exception {
        File f = dir.resolve(name).toFile();
        Files.writeString(f.toPath(), text);
        return DOMContentFactory.newDOMContent(XMLOpener.openDOMFile(f));
    }

    /** A result or source location by element name, searched below the root. */
    static Location at(Location root, String name) {
        if (name.equals(root.getName()))
            return root;
        // Searches depth first in child order, so the first match wins and null entries in the
        // child list are skipped; it returns null if no element has the name.
        for (int i = 0; i < root.children().size(); i++) {
            Location l = root.children().get(i);
            if (l == null) continue;
            Location found = at(l, name);
            if (found != null) return found;
        }
        return null;
    }

    @BeforeEach
    void newMapping() throws Exception {
        source = open(dir, "order.xsd", ORDER);
        result = open(dir, "invoice.xsd", INVOICE);
        // The roots are order and invoice, and both sides use REQUEST; the null arguments are
        // passed as they stand.
        rules = new RulesManager("order.xsd", source, List.of("order"), null, RulesManager.REQUEST,
            "invoice.xsd", result, List.of("invoice"), null, RulesManager.REQUEST);
    }

    void map(String from, String to) throws MapperException {
        // Links one source element to one result element, each looked up below its own root.
        rules.createRule(at(rules.getSourceRoot(), from), at(rules.getResultRoot(), to));
    }

    @Test
    void generatedXsltTransformsTheSample() throws Exception {
        // customer to buyer copies a value, item to line gives one line per item, and name to
        // product runs inside each line. qty has no rule, so for SAMPLE the output has two lines,
        // pen and ink, and no quantities.
        map("customer", "buyer");
        map("item", "line");
        map("name", "product");

        XMLContent sample = new XMLContent();
        sample.setDOM(SAMPLE);
        String out = new XSLTContent(rules.getXSLT()).transform(sample).replaceAll("\\s", "");

        assertTrue(out.contains("<invoice><buyer>Ann</buyer><line><product>pen</product></line>"
            + "<line><product>ink</product></line></invoice>"), out);
        // The stylesheet carries a top-level comment "Interceptor XPath: /order" that names the
        // source root path.
        assertEquals("/order", findComment(rules.getXSLT(), "Interceptor XPath"));
    }

    @Test
    void savedMappingReopensWithItsRules() throws Exception {
        map("customer", "buyer");
        // The source schema's file name is stored in the stylesheet itself.
        assertEquals("order.xsd", TemplateGenerator.getSourceFilename(rules.getXSLT()));

        // Reopening from the XSLT must rebuild the rules: buyer fed by customer, and line still
        // without a rule.
        RulesManager reopened = new RulesManager(source, result, rules.getXSLT());
        Location buyer = at(reopened.getResultRoot(), "buyer");
        assertTrue(reopened.isRuleSpecified(buyer));
        assertEquals("customer", reopened.getSourceNodes(buyer).get(0).getName());
        assertFalse(reopened.isRuleSpecified(at(reopened.getResultRoot(), "line")));
    }

    @Test
    void childOfARepeatingNodeWaitsForItsParentRule() throws Exception {
        Location product = at(rules.getResultRoot(), "product");
        // product sits under the repeating line, so it can be mapped only once line has a rule.
        assertFalse(rules.canRuleBeSpecifiedYet(product));
        map("item", "line");
        assertTrue(rules.canRuleBeSpecifiedYet(product));
    }

    @Test
    void aNewRepeatingRuleTakesOneKindOfSourceNode() throws Exception {
        Location line = at(rules.getResultRoot(), "line");
        LocationList mixed = new LocationList();
        mixed.add(at(rules.getSourceRoot(), "item"));
        mixed.add(at(rules.getSourceRoot(), "customer"));
        // Mixing item and customer as sources of a repeating result is refused and leaves no rule
        // behind, while two copies of item are accepted.
        assertThrows(MapperException.class, () -> rules.createRule(mixed, line));
        assertFalse(rules.isRuleSpecified(line));

        LocationList same = new LocationList();
        same.add(at(rules.getSourceRoot(), "item"));
        same.add(at(rules.getSourceRoot(), "item"));
        rules.createRule(same, line);
        assertTrue(rules.isRuleSpecified(line));
    }

    @Test
    void removingSourcesKeepsOrDropsTheRule() throws Exception {
        Location buyer = at(rules.getResultRoot(), "buyer");
        map("customer", "buyer");
        // buyer gets a second source. Removing one source keeps the rule with the other; deleting
        // the whole rule clears it, and deleting it again throws.
        map("item", "buyer");
        rules.deleteRule(at(rules.getSourceRoot(), "item"), buyer);
        assertTrue(rules.isRuleSpecified(buyer));
        assertEquals(1, rules.getSourceNodes(buyer).size());

        rules.deleteRule(buyer);
        assertFalse(rules.isRuleSpecified(buyer));
        assertThrows(MapperException.class, () -> rules.deleteRule(buyer));
    }

    @Test
    void appliedTemplateComputesTheResultValue() throws Exception {
        Location buyer = at(rules.getResultRoot(), "buyer");
        // A template for buyer translates a to A and n to N, case-sensitively, so "Ann" becomes
        // "ANN"; the boolean flags are passed as they stand.
        rules.initialiseNewTemplate(buyer, false);
        rules.addTemplate("upper", "translate(customer, 'an', 'AN')", true, false, false);
        assertEquals(List.of("upper"), rules.getAppliedTemplateNames(buyer));

        XMLContent sample = new XMLContent();
        sample.setDOM(SAMPLE);
        String out = new XSLTContent(rules.getXSLT()).transform(sample).replaceAll("\\s", "");
        assertTrue(out.contains("<buyer>ANN</buyer>"), out);
    }

    static String findComment(org.w3c.dom.Document doc, String tag) {
        // Only the document's top-level nodes are scanned. A comment " Interceptor XPath: /order "
        // with tag "Interceptor XPath" gives "/order", and the result is null when no comment
        // matches.
        for (org.w3c.dom.Node n = doc.getFirstChild(); n != null; n = n.getNextSibling())
            if (n.getNodeType() == org.w3c.dom.Node.COMMENT_NODE && n.getNodeValue().trim().startsWith(tag + ":"))
                return n.getNodeValue().trim().substring(tag.length() + 1).trim();
        return null;
    }
}

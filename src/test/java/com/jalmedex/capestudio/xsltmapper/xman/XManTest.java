/*
 * Tests XMan and CalculatorSupport against a small schema in which order holds repeated item
 * elements, each with a price and a qty. loadSchema runs before each test and gives it a fresh
 * parsed schema Document, the Location of order and a new XMan over that Document. All paths in
 * the tests, such as item/price, are resolved relative to order. The tests cover parsing,
 * tokenising and rewriting expressions, concat editing, and how the expression builder shows the
 * text and moves the cursor.
 */
package com.jalmedex.capestudio.xsltmapper.xman;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalmedex.capestudio.common.xpath.Token;
import com.jalmedex.capestudio.xsltmapper.exception.MapperException;
import com.jalmedex.capestudio.xsltmapper.util.Location;
import com.jalmedex.capestudio.xsltmapper.util.LocationList;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

class XManTest {

    /**
     * The tree is order, then any number of item, each holding price (decimal) and qty (int).
     */
    private static final String XSD = "<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema'>"
        + "<xs:element name='order'><xs:complexType><xs:sequence>"
        + "<xs:element name='item' maxOccurs='unbounded'><xs:complexType><xs:sequence>"
        + "<xs:element name='price' type='xs:decimal'/><xs:element name='qty' type='xs:int'/>"
        + "</xs:sequence></xs:complexType></xs:element>"
        + "</xs:sequence></xs:complexType></xs:element></xs:schema>";

    private Document schema;
    private Location order;
    private XMan xman;

    @BeforeEach
    void loadSchema() throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // The lookup below matches on namespace URI and local name, so the parser must be
        // namespace aware.
        factory.setNamespaceAware(true);
        schema = factory.newDocumentBuilder().parse(new ByteArrayInputStream(XSD.getBytes("UTF-8")));
        // item(0) is the first xs:element in document order, the order declaration, because item,
        // price and qty are nested after it.
        order = new Location((Element) schema.getElementsByTagNameNS(
            "http://www.w3.org/2001/XMLSchema", "element").item(0));
        xman = new XMan(schema);
    }

    @Test
    void validatesTokenisesAndRewritesAnExpression() throws Exception {
        String xpath = "sum(item[qty > 1]/price) * 2";
        assertTrue(xman.isValid(xpath));

        List<String> images = new ArrayList<>();
        // Tokens form a linked list through next, and the loop stops at null.
        for (Token t = xman.tokenise(xpath); t != null; t = t.next) {
            images.add(t.image);
        }
        // The last token has an empty image and follows "2", so the list always ends with this end
        // token.
        assertEquals(List.of("sum", "(", "item", "[", "qty", ">", "1", "]", "/", "price", ")", "*", "2", ""),
            images);

        // The predicate [qty > 1] is dropped, each path is shown by its last node name, and tokens
        // are joined with spaces.
        assertEquals("sum( price ) * 2", xman.replacePathsWithNodeNames(xpath, order));
        // Only the item/price location is swapped for the given text "item/qty", and the predicate
        // goes with it.
        assertEquals("sum( item/qty ) * 2",
            xman.replaceNodeSets(xpath, order, order.getLocation("item/price"), "item/qty"));
        // qty inside the predicate is not reported, so item/price is the only source node.
        LocationList sources = xman.extractSourceNodes(xpath, order);
        assertEquals(1, sources.size());
        assertEquals(order.getLocation("item/price"), sources.get(0));
    }

    @Test
    void rejectsAnUnfinishedExpression() {
        // The closing "]" is missing.
        String xpath = "item[qty > 1/price";
        assertFalse(xman.isValid(xpath));
        // After a failed isValid, xman.output holds the parser's message.
        assertTrue(xman.output.startsWith("Encountered"));
        assertThrows(MapperException.class, () -> xman.replacePathsWithNodeNames(xpath, order));
        // tokenise gives null rather than throwing when a character such as "&" cannot be
        // tokenised.
        assertNull(xman.tokenise("item & price"));
    }

    @Test
    void concatAndLocationPathChecksReadOnlyWhatTheyNeed() throws Exception {
        // Only a leading concat(...) call counts, even with "+ 1" after it; in "item/concat",
        // concat is a path step.
        assertTrue(xman.is_concat("concat(item/price, 'x') + 1"));
        assertFalse(xman.is_concat("item/concat"));
        // An absolute path with a positional predicate is a location, but arithmetic on a path is
        // not.
        assertTrue(xman.isValidLocation("/order/item[2]/price"));
        assertFalse(xman.isValidLocation("item/price + 1"));

        // Each path in the Vector is appended as one more concat argument.
        assertEquals("concat( item/price , 'x' , item/qty )",
            xman.addToValue("concat(item/price, 'x')", new java.util.Vector<>(List.of("item/qty"))));
        LocationList price = new LocationList();
        price.add(order.getLocation("item/price"));
        // Removing item/price leaves a single argument, and the concat wrapper is dropped.
        assertEquals("item/qty", xman.removeFromExpression("concat(item/price, item/qty)", order, price));
        assertThrows(MapperException.class, () -> xman.removeFromExpression("item/price + 1", order, price));
        assertEquals("item/price", xman.removeAllPredicates("item[2]/price[. > 1]"));
    }

    @Test
    void expressionBuilderKeepsTheCursorInsideLiteralsAndNumbersAndChecksTheResult() throws Exception {
        Hashtable<Location, String> paths = new Hashtable<>();
        paths.put(order.getLocation("item/price"), "item/price");
        CalculatorSupport calc = new CalculatorSupport("concat(item/price, 'abc', 12.5)", order, paths, schema, true, false);
        String shown = calc.update();
        assertEquals("concat( price , 'abc' , 12.5 )", shown);
        assertEquals("concat( item/price , 'abc' , 12.5 )", calc.getRawXPath());

        // A cursor inside the 'abc' literal or inside 12.5 stays where it is. Position 3 falls
        // inside the word concat and goes back to 0.
        int inLiteral = shown.indexOf("abc") + 1;
        assertEquals(inLiteral, calc.newCursorPosition(inLiteral));
        int inNumber = shown.indexOf("12.5") + 2;
        assertEquals(inNumber, calc.newCursorPosition(inNumber));
        assertEquals(0, calc.newCursorPosition(3));

        calc.validate();
        // This removes the final ")", so the expression no longer parses.
        calc.remove(shown.length() - 1, shown.length());
        assertThrows(MapperException.class, calc::validate);
    }

    @Test
    void expressionBuilderOpensAnUnfinishedExpressionAsWritten() {
        // Text that does not parse is shown as written, with the index at its end.
        CalculatorSupport calc = new CalculatorSupport("item[qty > 1/price", order, new Hashtable<>(), schema, true, false);
        assertEquals("item[qty > 1/price", calc.update());
        assertEquals("item[qty > 1/price".length(), calc.getIndex());
        assertThrows(MapperException.class, calc::validate);
    }
}

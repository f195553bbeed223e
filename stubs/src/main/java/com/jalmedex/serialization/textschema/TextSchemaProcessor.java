/*
 * Stand-in for the maker's text schema runtime (com.jalmedex.serialization.textschema.TextSchemaProcessor):
 * reads a text by the ts: annotations of a schema and writes it as an XML instance, recording
 * each piece of the text it recognised in a token tracker.
 *
 * The reading, as the text schema editor writes its schemas:
 * - ts:rootElement on the schema names the global element the text is read into.
 * - An element of simple type is a field: ts:fixedLength characters, or the text ts:format
 *   (a regular expression) matches, a value in double quotes (ts:quoted always, or optional and
 *   the text starts with a quote; "" inside stands for one quote; checked before ts:format,
 *   which then does not apply), or else the text up to
 *   the first separator or end tag of the groups it sits in. ts:padding (a regular expression)
 *   is taken off the end (ts:align left, the default), the start (right) or both (center).
 *   xs:date/dateTime/time values are read with ts:dateFormat (and ts:dateLanguage), numbers with
 *   ts:numberFormat (ts:groupingSeparator, ts:decimalSeparator), and written in the XML Schema
 *   forms.
 * - ts:startTag and ts:endTag (regular expressions) must stand before and after an element;
 *   within an end tag the content runs up to it.
 * - ts:separator on a sequence stands between its particles, ts:occurSeparator between the
 *   occurrences of a particle (minOccurs/maxOccurs). A particle repeats no further where the
 *   next particle's start tag follows. A choice takes its first particle that fits.
 * - The schema's own ts: attributes are the defaults of the field attributes other than tags,
 *   format and fixed length; ts:eofStrip is taken off the end of the text, ts:caseSensitive
 *   "false" makes every expression ignore case.
 * The root element takes the prefix ns0 for the schema's target namespace; the other elements
 * are unqualified. Token offsets count a line break as one character.
 */
package com.jalmedex.serialization.textschema;

import com.jalmedex.serialization.textschema.attributes.Align;
import com.jalmedex.serialization.textschema.attributes.Quoted;
import com.jalmedex.serialization.textschema.schema.TextSchemaConstants;
import com.jalmedex.serialization.textschema.tokens.TextSchemaToken;
import com.jalmedex.serialization.textschema.tokens.TextSchemaTokenTracker;
import com.jalmedex.serialization.textschema.tokens.TextSchemaTokenType;
import com.jalmedex.xml.schema.som.Schema;
import com.jalmedex.xml.schema.som.SchemaDeclBase;
import com.jalmedex.xml.schema.som.SchemaManager;
import com.jalmedex.xml.schema.som.XsdComplexType;
import com.jalmedex.xml.schema.som.XsdElement;
import com.jalmedex.xml.schema.som.XsdModelGroup;
import com.jalmedex.xml.schema.som.XsdParticle;
import com.jalmedex.xml.schema.som.XsdSchemaType;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.Writer;
import java.math.BigDecimal;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.xml.XMLConstants;
import javax.xml.namespace.QName;

import org.xml.sax.InputSource;

public class TextSchemaProcessor {

    private final Schema schema;
    private TextSchemaTokenTracker tokenTracker;

    // state of one textToXml run
    private String text;
    private int end;
    private List tokens;
    private Map patterns;
    private int failPos;
    private String failMessage;

    public TextSchemaProcessor(Schema schema) throws TextSchemaException {
        this.schema = schema;
    }

    public TextSchemaProcessor(URL base, String uri) throws TextSchemaException {
        this(load(new InputSource(resolve(base, uri))));
    }

    public TextSchemaProcessor(Reader schema, URL url) throws TextSchemaException {
        this(new InputSource(schema), url);
    }

    public TextSchemaProcessor(InputStream schema, URL url) throws TextSchemaException {
        this(new InputSource(schema), url);
    }

    public TextSchemaProcessor(InputSource schema, URL url) throws TextSchemaException {
        this(load(source(schema, url)));
    }

    private static String resolve(URL base, String uri) throws TextSchemaException {
        try {
            return base == null ? uri : new URL(base, uri).toString();
        } catch (IOException e) {
            throw new TextSchemaException(e.getMessage());
        }
    }

    private static InputSource source(InputSource source, URL url) {
        if (url != null) {
            source.setSystemId(url.toString());
        }
        return source;
    }

    private static Schema load(InputSource source) throws TextSchemaException {
        try {
            return SchemaManager.newInstance().getSchemaParser().parse(source, false);
        } catch (Exception e) {
            throw new TextSchemaException("Unable to read the text schema: " + e.getMessage());
        }
    }

    /** Whether the text schema feature may be used; subclasses ask the licence. */
    protected boolean isLicensed() {
        return true;
    }

    public void setTokenTracker(TextSchemaTokenTracker tokenTracker) {
        this.tokenTracker = tokenTracker;
    }

    /**
     * Reads the whole text and writes its XML instance. The tracker gets the tokens of a
     * successful run; a failed run leaves it empty.
     */
    public void textToXml(Reader reader, Writer writer) throws TextSchemaException, IOException {
        if (tokenTracker != null) {
            tokenTracker.clear();
        }
        if (!isLicensed()) {
            throw new TextSchemaException("The text schema feature is not licensed.");
        }
        StringBuilder buf = new StringBuilder();
        char[] chars = new char[4096];
        for (int n; (n = reader.read(chars)) > 0;) {
            buf.append(chars, 0, n);
        }
        text = buf.toString().replace("\r\n", "\n");
        end = text.length();
        tokens = new ArrayList();
        patterns = new HashMap();
        failPos = -1;
        failMessage = null;

        XsdElement root = rootElement();
        String eofStrip = schemaAttribute(TextSchemaConstants.QNAME_EOFSTRIP);
        if (eofStrip != null && eofStrip.length() > 0) {
            Matcher m = compile("(?:" + eofStrip + ")+\\z").matcher(text);
            if (m.find()) {
                end = m.start();
                tokens.add(new TextSchemaToken(end, text.length() - end, TextSchemaTokenType.EOFSTRIP,
                        schema.getLocation(), null));
            }
        }
        String tns = schema.getTargetNamespaceUri();
        boolean qualified = tns != null && tns.length() > 0;
        Node document = new Node(null);
        int pos = element(root, 0, document, "", new ArrayList(), qualified ? "ns0:" : "");
        if (pos < 0 || pos < end) {
            if (pos >= 0 && failPos <= pos) {
                fail(pos, "unexpected text \"" + excerpt(pos) + "\" after the end of " + root.getLocalName());
            }
            int line = 1;
            int column = 1;
            for (int i = 0; i < failPos; i++) {
                column++;
                if (text.charAt(i) == '\n') {
                    line++;
                    column = 1;
                }
            }
            throw new TextSchemaException("Line " + line + ", column " + column + ": " + failMessage);
        }
        Node top = (Node) document.children.get(0);
        writer.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        top.write(writer, qualified ? " xmlns:ns0=\"" + escape(tns) + "\"" : "");
        writer.flush();
        if (tokenTracker != null) {
            for (int i = 0; i < tokens.size(); i++) {
                tokenTracker.addToken((TextSchemaToken) tokens.get(i));
            }
        }
    }

    private XsdElement rootElement() throws TextSchemaException {
        String name = schema.getOtherNSAttribute(TextSchemaConstants.QNAME_ROOT_ELEMENT);
        XsdElement root = null;
        if (name == null) {
            List elements = schema.getElementList();
            root = elements.isEmpty() ? null : (XsdElement) elements.get(0);
        } else {
            int colon = name.indexOf(':');
            String uri = colon < 0 ? schema.getTargetNamespaceUri()
                    : schema.getDefinedNamespaces().getURIForPrefix(name.substring(0, colon));
            root = schema.getElement(new QName(uri == null ? "" : uri, name.substring(colon + 1)));
        }
        if (root == null) {
            throw new TextSchemaException("The schema has no root element " + (name == null ? "" : name));
        }
        return root;
    }

    /**
     * Reads the occurrences of a particle from pos into parent. Returns the position after them,
     * or -1 when fewer than minOccurs fit.
     */
    private int particle(XsdParticle particle, int pos, Node parent, String path, List stops, Pattern follow)
            throws TextSchemaException {
        int min = particle.getMinOccurs();
        int max = particle.getMaxOccurs();
        Pattern occurSeparator = pattern(particle, TextSchemaConstants.QNAME_OCCUR_SEPARATOR);
        List innerStops = stops;
        if (occurSeparator != null) {
            innerStops = new ArrayList(stops);
            innerStops.add(occurSeparator);
        }
        int count = 0;
        int cur = pos;
        while (max < 0 || count < max) {
            int mark = tokens.size();
            int children = parent.children.size();
            int next = cur;
            if (count > 0 && occurSeparator != null) {
                Matcher m = lookingAt(occurSeparator, cur);
                if (m == null) {
                    break;
                }
                next = m.end();
                tokens.add(token(cur, next, TextSchemaTokenType.OCCURRENCE_SEPARATOR, particle, path));
            }
            if (count >= min && follow != null && lookingAt(follow, next) != null) {
                rollback(mark, parent, children);
                break;
            }
            next = once(particle, next, parent, path, innerStops);
            if (next < 0 || (count > 0 && next == cur)) {
                rollback(mark, parent, children);
                break;
            }
            cur = next;
            count++;
        }
        if (count < min) {
            fail(cur, "expected " + (min - count) + " more of " + describe(particle));
            return -1;
        }
        return cur;
    }

    private int once(XsdParticle particle, int pos, Node parent, String path, List stops) throws TextSchemaException {
        if (particle instanceof XsdModelGroup) {
            return group((XsdModelGroup) particle, pos, parent, path, stops);
        }
        return element((XsdElement) particle, pos, parent, path, stops, "");
    }

    private int group(XsdModelGroup group, int pos, Node parent, String path, List stops) throws TextSchemaException {
        List particles = group.getParticleList();
        if (group.getTypeIndex() == 13) {
            for (int i = 0; i < particles.size(); i++) {
                int mark = tokens.size();
                int children = parent.children.size();
                int next = particle((XsdParticle) particles.get(i), pos, parent, path, stops, null);
                if (next >= 0) {
                    return next;
                }
                rollback(mark, parent, children);
            }
            fail(pos, "none of the choices of " + describe(group) + " fits");
            return -1;
        }
        Pattern separator = pattern(group, TextSchemaConstants.QNAME_SEPARATOR);
        List childStops = stops;
        if (separator != null) {
            childStops = new ArrayList(stops);
            childStops.add(0, separator);
        }
        int cur = pos;
        boolean first = true;
        for (int i = 0; i < particles.size(); i++) {
            XsdParticle child = (XsdParticle) particles.get(i);
            Pattern follow = i + 1 < particles.size() ? startTag((XsdParticle) particles.get(i + 1)) : null;
            int mark = tokens.size();
            int children = parent.children.size();
            int start = cur;
            if (!first && separator != null) {
                Matcher m = lookingAt(separator, cur);
                if (m == null) {
                    if (child.getMinOccurs() == 0) {
                        continue;
                    }
                    fail(cur, "expected the separator " + separator.pattern() + " before " + describe(child));
                    return -1;
                }
                start = m.end();
                tokens.add(token(cur, start, TextSchemaTokenType.SEPARATOR, group, path));
            }
            int next = particle(child, start, parent, path, childStops, follow);
            if (next < 0) {
                if (child.getMinOccurs() == 0) {
                    rollback(mark, parent, children);
                    continue;
                }
                return -1;
            }
            if (parent.children.size() == children && next == start) {
                // nothing of an optional particle: its separator stays unread
                rollback(mark, parent, children);
                continue;
            }
            cur = next;
            first = false;
        }
        return cur;
    }

    /** Reads one occurrence of an element into parent; returns the position after it or -1. */
    private int element(XsdElement decl, int pos, Node parent, String path, List stops, String prefix)
            throws TextSchemaException {
        XsdElement def = decl;
        if (decl.getRef() != null) {
            def = schema.getElement(decl.getRef());
            if (def == null) {
                throw new TextSchemaException("The schema has no element " + decl.getRef());
            }
        }
        Node node = new Node(prefix + def.getLocalName());
        int index = 1;
        for (int i = 0; i < parent.children.size(); i++) {
            if (node.name.equals(((Node) parent.children.get(i)).name)) {
                index++;
            }
        }
        String myPath = path + "/" + node.name + "[" + index + "]";
        int cur = pos;
        Pattern startTag = startTag(decl);
        if (startTag != null) {
            Matcher m = lookingAt(startTag, cur);
            if (m == null) {
                fail(cur, "expected the start tag " + startTag.pattern() + " of " + def.getLocalName());
                return -1;
            }
            tokens.add(token(cur, m.end(), TextSchemaTokenType.START_TAG, def, myPath));
            cur = m.end();
        }
        Pattern endTag = pattern(decl, def, TextSchemaConstants.QNAME_END_TAG, false);
        List inner = stops;
        if (endTag != null) {
            inner = new ArrayList();
            inner.add(endTag);
        }
        XsdSchemaType type = def.getType();
        if (type instanceof XsdComplexType) {
            XsdModelGroup group = ((XsdComplexType) type).getModelGroup();
            if (group != null) {
                cur = particle(group, cur, node, myPath, inner, null);
            }
        } else {
            cur = field(decl, def, type, cur, node, myPath, inner);
        }
        if (cur < 0) {
            return -1;
        }
        if (endTag != null) {
            Matcher m = lookingAt(endTag, cur);
            if (m == null) {
                fail(cur, "expected the end tag " + endTag.pattern() + " of " + def.getLocalName());
                return -1;
            }
            tokens.add(token(cur, m.end(), TextSchemaTokenType.END_TAG, def, myPath));
            cur = m.end();
        }
        parent.children.add(node);
        return cur;
    }

    private int field(XsdElement decl, XsdElement def, XsdSchemaType type, int pos, Node node, String path, List stops)
            throws TextSchemaException {
        String name = def.getLocalName();
        String fixedLength = attribute(decl, def, TextSchemaConstants.QNAME_FIXED_LENGTH, false);
        Pattern format = pattern(decl, def, TextSchemaConstants.QNAME_FORMAT, false);
        Quoted quoted = Quoted.fromString(attribute(decl, def, TextSchemaConstants.QNAME_QUOTED, true));
        int valueStart = pos;
        int valueEnd;
        int next;
        if (fixedLength != null) {
            int length;
            try {
                length = Integer.parseInt(fixedLength.trim());
            } catch (NumberFormatException e) {
                throw new TextSchemaException("The fixed length of " + name + " is not a number: " + fixedLength);
            }
            if (pos + length > end) {
                fail(pos, name + " needs " + length + " characters");
                return -1;
            }
            next = valueEnd = pos + length;
            tokens.add(token(pos, next, TextSchemaTokenType.FIXED_LENGTH, def, path));
        } else if (quoted == Quoted.ALWAYS || (quoted == Quoted.OPTIONAL && pos < end && text.charAt(pos) == '"')) {
            if (pos >= end || text.charAt(pos) != '"') {
                fail(pos, "expected a quoted value for " + name);
                return -1;
            }
            StringBuilder value = new StringBuilder();
            int i = pos + 1;
            while (true) {
                if (i >= end) {
                    fail(pos, "the quoted value of " + name + " has no closing quote");
                    return -1;
                }
                char c = text.charAt(i++);
                if (c == '"') {
                    if (i < end && text.charAt(i) == '"') {
                        i++;
                    } else {
                        break;
                    }
                }
                value.append(c);
            }
            tokens.add(token(pos, i, TextSchemaTokenType.QUOTED, def, path));
            tokens.add(token(pos + 1, i - 1, TextSchemaTokenType.VALUE, def, path));
            node.value = convert(decl, def, type, value.toString(), pos + 1);
            return node.value == null ? -1 : i;
        } else if (format != null) {
            Matcher m = lookingAt(format, pos);
            if (m == null) {
                fail(pos, "the text does not match the format " + format.pattern() + " of " + name);
                return -1;
            }
            next = valueEnd = m.end();
            tokens.add(token(pos, next, TextSchemaTokenType.FORMAT, def, path));
        } else {
            valueEnd = end;
            for (int i = 0; i < stops.size(); i++) {
                Matcher m = ((Pattern) stops.get(i)).matcher(text).region(pos, end);
                if (m.find() && m.start() < valueEnd) {
                    valueEnd = m.start();
                }
            }
            next = valueEnd;
        }
        String padding = attribute(decl, def, TextSchemaConstants.QNAME_PADDING, true);
        if (padding != null && padding.length() > 0) {
            Align align = Align.fromString(attribute(decl, def, TextSchemaConstants.QNAME_ALIGN, true));
            if (align == Align.RIGHT || align == Align.CENTER) {
                Matcher m = compile(padding).matcher(text).region(valueStart, valueEnd);
                if (m.lookingAt() && m.end() > valueStart) {
                    tokens.add(token(valueStart, m.end(), TextSchemaTokenType.PADDING, def, path));
                    valueStart = m.end();
                }
            }
            if (align != Align.RIGHT) {
                Matcher m = compile("(?:" + padding + ")\\z").matcher(text).region(valueStart, valueEnd);
                if (m.find() && m.start() < valueEnd) {
                    tokens.add(token(m.start(), valueEnd, TextSchemaTokenType.PADDING, def, path));
                    valueEnd = m.start();
                }
            }
        }
        if (valueEnd > valueStart) {
            tokens.add(token(valueStart, valueEnd, TextSchemaTokenType.VALUE, def, path));
        }
        node.value = convert(decl, def, type, text.substring(valueStart, valueEnd), valueStart);
        return node.value == null ? -1 : next;
    }

    /** The value in the XML Schema form of the field's type; null (after fail) when it does not fit. */
    private String convert(XsdElement decl, XsdElement def, XsdSchemaType type, String value, int pos) {
        QName typeName = type == null ? null : type.getName();
        if (value.length() == 0 || typeName == null || !XMLConstants.W3C_XML_SCHEMA_NS_URI.equals(typeName.getNamespaceURI())) {
            return value;
        }
        String local = typeName.getLocalPart();
        String dateFormat = attribute(decl, def, TextSchemaConstants.QNAME_DATEFORMAT, true);
        if (dateFormat != null && (local.equals("date") || local.equals("dateTime") || local.equals("time"))) {
            String language = attribute(decl, def, TextSchemaConstants.QNAME_DATE_LANGUAGE, true);
            try {
                SimpleDateFormat in = new SimpleDateFormat(dateFormat,
                        language == null ? Locale.getDefault() : new Locale(language));
                in.setLenient(false);
                ParsePosition at = new ParsePosition(0);
                Date date = in.parse(value, at);
                if (date != null && at.getIndex() == value.length()) {
                    String out = local.equals("date") ? "yyyy-MM-dd" : local.equals("time") ? "HH:mm:ss" : "yyyy-MM-dd'T'HH:mm:ss";
                    return new SimpleDateFormat(out).format(date);
                }
            } catch (IllegalArgumentException e) {
                // a bad pattern is reported as a mismatch below
            }
            fail(pos, "\"" + value + "\" of " + def.getLocalName() + " does not match the date format " + dateFormat);
            return null;
        }
        boolean integer = local.equals("integer") || local.equals("int") || local.equals("long") || local.equals("short")
                || local.equals("byte") || local.endsWith("Integer") || local.startsWith("unsigned");
        if (!integer && !local.equals("decimal") && !local.equals("double") && !local.equals("float")) {
            return value;
        }
        try {
            BigDecimal number;
            String numberFormat = attribute(decl, def, TextSchemaConstants.QNAME_NUMBERFORMAT, true);
            if (numberFormat != null) {
                DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ENGLISH);
                String grouping = attribute(decl, def, TextSchemaConstants.QNAME_GROUPING_SEPARATOR, true);
                String decimal = attribute(decl, def, TextSchemaConstants.QNAME_DECIMAL_SEPARATOR, true);
                if (grouping != null && grouping.length() == 1) {
                    symbols.setGroupingSeparator(grouping.charAt(0));
                }
                if (decimal != null && decimal.length() == 1) {
                    symbols.setDecimalSeparator(decimal.charAt(0));
                }
                DecimalFormat in = new DecimalFormat(numberFormat, symbols);
                in.setParseBigDecimal(true);
                ParsePosition at = new ParsePosition(0);
                number = (BigDecimal) in.parse(value.trim(), at);
                if (number == null || at.getIndex() != value.trim().length()) {
                    throw new NumberFormatException();
                }
            } else {
                number = new BigDecimal(value.trim());
            }
            return integer ? number.toBigIntegerExact().toString() : number.toPlainString();
        } catch (RuntimeException e) {
            fail(pos, "\"" + value + "\" of " + def.getLocalName() + " is not " + (integer ? "an integer" : "a number"));
            return null;
        }
    }

    private Pattern startTag(XsdParticle particle) throws TextSchemaException {
        if (!(particle instanceof XsdElement)) {
            return null;
        }
        XsdElement decl = (XsdElement) particle;
        XsdElement def = decl.getRef() == null ? decl : schema.getElement(decl.getRef());
        return pattern(decl, def == null ? decl : def, TextSchemaConstants.QNAME_START_TAG, false);
    }

    /** The ts: attribute of the declaration, else of the element it refers to, else (if schemaDefault) of the schema. */
    private String attribute(SchemaDeclBase decl, SchemaDeclBase def, QName name, boolean schemaDefault) {
        String value = decl.getOtherNSAttribute(name);
        if (value == null && def != null) {
            value = def.getOtherNSAttribute(name);
        }
        return value == null && schemaDefault ? schemaAttribute(name) : value;
    }

    private String schemaAttribute(QName name) {
        return schema.getOtherNSAttribute(name);
    }

    private Pattern pattern(SchemaDeclBase decl, QName name) throws TextSchemaException {
        return pattern(decl, null, name, false);
    }

    private Pattern pattern(SchemaDeclBase decl, SchemaDeclBase def, QName name, boolean schemaDefault)
            throws TextSchemaException {
        String value = attribute(decl, def, name, schemaDefault);
        return value == null || value.length() == 0 ? null : compile(value);
    }

    private Pattern compile(String regex) throws TextSchemaException {
        Pattern pattern = (Pattern) patterns.get(regex);
        if (pattern == null) {
            try {
                pattern = Pattern.compile(regex,
                        "false".equals(schemaAttribute(TextSchemaConstants.QNAME_CASE_SENSITIVE)) ? Pattern.CASE_INSENSITIVE : 0);
            } catch (PatternSyntaxException e) {
                throw new TextSchemaException("Bad regular expression \"" + regex + "\": " + e.getDescription());
            }
            patterns.put(regex, pattern);
        }
        return pattern;
    }

    private Matcher lookingAt(Pattern pattern, int pos) {
        Matcher m = pattern.matcher(text).region(pos, end);
        return m.lookingAt() ? m : null;
    }

    private TextSchemaToken token(int start, int stop, TextSchemaTokenType type, SchemaDeclBase decl, String path) {
        return new TextSchemaToken(start, stop - start, type, decl.getLocation(), path);
    }

    private void rollback(int mark, Node parent, int children) {
        while (tokens.size() > mark) {
            tokens.remove(tokens.size() - 1);
        }
        while (parent.children.size() > children) {
            parent.children.remove(parent.children.size() - 1);
        }
    }

    /** Keeps the failure that got furthest into the text, the first (innermost) one at a position. */
    private void fail(int pos, String message) {
        if (pos > failPos) {
            failPos = pos;
            failMessage = message;
        }
    }

    private String describe(XsdParticle particle) {
        if (particle instanceof XsdElement) {
            XsdElement element = (XsdElement) particle;
            return element.getLocalName() != null ? element.getLocalName() : element.getRef().getLocalPart();
        }
        return "a " + new String[] {"sequence", "all", "choice"}[((XsdModelGroup) particle).getTypeIndex() - 11];
    }

    private String excerpt(int pos) {
        String s = text.substring(pos, Math.min(end, pos + 20));
        return s.replace("\n", "\\n");
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** An element of the output. */
    private static class Node {
        final String name;
        final List children = new ArrayList();
        String value;

        Node(String name) {
            this.name = name;
        }

        void write(Writer writer, String attributes) throws IOException {
            writer.write("<" + name + attributes + ">");
            if (value != null) {
                writer.write(escape(value));
            }
            for (int i = 0; i < children.size(); i++) {
                ((Node) children.get(i)).write(writer, "");
            }
            writer.write("</" + name + ">");
        }
    }
}

/*
 * Stand-in for the maker's text schema runtime (com.jalmedex.serialization.textschema.schema.TextSchemaConstants):
 * the names of the ts: attributes a text schema carries. Callers compare them with ==.
 */
package com.jalmedex.serialization.textschema.schema;

import javax.xml.namespace.QName;

public interface TextSchemaConstants {
    String NAMESPACE = "http://schemas.jalmedex.com/2003/02/TextSchema";

    QName QNAME_ALIGN = new QName(NAMESPACE, "align", "ts");
    QName QNAME_CASE_SENSITIVE = new QName(NAMESPACE, "caseSensitive", "ts");
    QName QNAME_DATEFORMAT = new QName(NAMESPACE, "dateFormat", "ts");
    QName QNAME_DATE_LANGUAGE = new QName(NAMESPACE, "dateLanguage", "ts");
    QName QNAME_DECIMAL_SEPARATOR = new QName(NAMESPACE, "decimalSeparator", "ts");
    QName QNAME_DECIMAL_SEP_ALWAYS_SHOWN = new QName(NAMESPACE, "decimalSeparatorAlwaysShown", "ts");
    QName QNAME_END_TAG = new QName(NAMESPACE, "endTag", "ts");
    QName QNAME_EOFSTRIP = new QName(NAMESPACE, "eofStrip", "ts");
    QName QNAME_FIXED_LENGTH = new QName(NAMESPACE, "fixedLength", "ts");
    QName QNAME_FORMAT = new QName(NAMESPACE, "format", "ts");
    QName QNAME_GROUPING_SEPARATOR = new QName(NAMESPACE, "groupingSeparator", "ts");
    QName QNAME_NUMBERFORMAT = new QName(NAMESPACE, "numberFormat", "ts");
    QName QNAME_OCCUR_SEPARATOR = new QName(NAMESPACE, "occurSeparator", "ts");
    QName QNAME_PADDING = new QName(NAMESPACE, "padding", "ts");
    QName QNAME_PATTERN_SEPARATOR = new QName(NAMESPACE, "patternSeparator", "ts");
    QName QNAME_PREF_END_TAG = new QName(NAMESPACE, "prefEndTag", "ts");
    QName QNAME_PREF_OCCUR_SEPARATOR = new QName(NAMESPACE, "prefOccurSeparator", "ts");
    QName QNAME_PREF_PADDING = new QName(NAMESPACE, "prefPadding", "ts");
    QName QNAME_PREF_SEPARATOR = new QName(NAMESPACE, "prefSeparator", "ts");
    QName QNAME_PREF_START_TAG = new QName(NAMESPACE, "prefStartTag", "ts");
    QName QNAME_QUOTED = new QName(NAMESPACE, "quoted", "ts");
    QName QNAME_ROOT_ELEMENT = new QName(NAMESPACE, "rootElement", "ts");
    QName QNAME_ROUNDINGMETHOD = new QName(NAMESPACE, "roundingMethod", "ts");
    QName QNAME_SCALE = new QName(NAMESPACE, "scale", "ts");
    QName QNAME_SEPARATOR = new QName(NAMESPACE, "separator", "ts");
    QName QNAME_START_TAG = new QName(NAMESPACE, "startTag", "ts");
    QName QNAME_ZERO_DIGIT = new QName(NAMESPACE, "zeroDigit", "ts");
}

/*
 * Stand-in for the maker's schema library (com.jalmedex.xml.schema.types.Any): the value type of an
 * xsd:any wildcard; the callers only use it as a field type.
 */
package com.jalmedex.xml.schema.types;

public class Any {
}

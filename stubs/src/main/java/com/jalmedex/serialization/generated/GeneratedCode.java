/*
 * Stand-in for the maker's serialization marker (com.jalmedex.serialization.generated): a class whose
 * _fields_ are written inline into the element of the class that holds it (a sequence).
 */
package com.jalmedex.serialization.generated;

public interface GeneratedCode {
}

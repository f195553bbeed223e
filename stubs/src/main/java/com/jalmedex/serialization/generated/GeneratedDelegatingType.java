/*
 * Stand-in for the maker's serialization marker (com.jalmedex.serialization.generated): a generated
 * bean whose element content is listed in _fields_ and whose attributes in _attributes_.
 */
package com.jalmedex.serialization.generated;

public interface GeneratedDelegatingType {
}

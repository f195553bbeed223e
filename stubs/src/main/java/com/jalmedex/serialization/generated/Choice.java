/*
 * Stand-in for the maker's serialization marker (com.jalmedex.serialization.generated): a sequence of
 * which only the branch at getDiscriminator() (an index into _fields_, -1 for none) is written.
 */
package com.jalmedex.serialization.generated;

public interface Choice extends GeneratedCode {
    int getDiscriminator();
}

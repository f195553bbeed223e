/*
 * Stand-in for the maker's text schema runtime (com.jalmedex.serialization.textschema.tokens.TextSchemaTokenTracker):
 * collects the tokens a TextSchemaProcessor recognises.
 */
package com.jalmedex.serialization.textschema.tokens;

import java.util.List;

public interface TextSchemaTokenTracker {
    /** Forgets the tokens of an earlier run. */
    void clear();

    void addToken(TextSchemaToken token);

    /** The tokens of the last run, as TextSchemaToken. */
    List getTokens();
}

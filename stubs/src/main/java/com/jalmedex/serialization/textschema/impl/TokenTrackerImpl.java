/*
 * Stand-in for the maker's text schema runtime (com.jalmedex.serialization.textschema.impl.TokenTrackerImpl):
 * a token tracker over a list.
 */
package com.jalmedex.serialization.textschema.impl;

import com.jalmedex.serialization.textschema.tokens.TextSchemaToken;
import com.jalmedex.serialization.textschema.tokens.TextSchemaTokenTracker;

import java.util.ArrayList;
import java.util.List;

public class TokenTrackerImpl implements TextSchemaTokenTracker {
    private final List tokens = new ArrayList();

    public void clear() {
        tokens.clear();
    }

    public void addToken(TextSchemaToken token) {
        tokens.add(token);
    }

    public List getTokens() {
        return tokens;
    }
}

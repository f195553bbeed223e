/*
 * A ChangeOperation is identified only by its key string, which toString also returns; the
 * protected constructor limits creation to this package and subclasses.
 */
package com.jalmedex.capestudio.common.event;

public class ChangeOperation {
    protected String key;

    protected ChangeOperation(String key) {
        this.key = key;
    }

    public String getOperationKey() {
        return key;
    }
    
    public String toString() {
      return key;
    }
}

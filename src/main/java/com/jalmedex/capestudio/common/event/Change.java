/*
 * Change records one modification as an operation plus a new and an old object, and is the payload
 * that a ChangeEvent carries. Both objects can be replaced after construction through the setters,
 * and toString prints old, new and operation in that order for logging.
 */
package com.jalmedex.capestudio.common.event;

public class Change {
    private ChangeOperation changeOperation;
    private Object newObject;
    private Object oldObject;

    public Change(ChangeOperation changeOperation, Object newValue) {
        // The two-argument form leaves the old object null, so toString then shows "old: null".
        this(changeOperation, newValue, null);
    }

    public Change(ChangeOperation changeOperation, Object newObject, Object oldObject) {
        this.changeOperation = changeOperation;
        this.newObject = newObject;
        this.oldObject = oldObject;
    }
    
    public ChangeOperation getChangeOperation() {
        return changeOperation;
    }

    public Object getNewObject() {    
        return newObject;
    }
    
    public Object getOldObject() {    
        return oldObject;
    }
    
    public void setOldObject(Object oldObject) {
      this.oldObject = oldObject;      
    }
    
    public void setNewObject(Object newObject) {
      this.newObject = newObject;      
    }    
    
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("[old: ").append(oldObject).append(", ");
        sb.append("new: ").append(newObject).append(", ");
        sb.append("operation: ").append(changeOperation).append("]");
        return sb.toString();
    }
}

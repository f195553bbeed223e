/*
 * Base for named folder types, where the constructor's name serves as both type name and string
 * form.
 */
package com.jalmedex.capestudio.editor.gui.tree;

import com.jalmedex.capestudio.common.util.StringUtils;
import com.jalmedex.capestudio.common.util.Type;

public abstract class FolderType implements Type {  
    private String name;
    
    protected FolderType(String name) {
        this.name = name;
    }
    
    public String toString() {
        return getTypeName();
    }
    
    public String getTypeName() {
        return name;
    }

    /**
     * Uses the public fields of the runtime subclass, inherited ones included, converted to
     * strings by StringUtils.
     */
    public String[] getTypeNames() {
        return StringUtils.toStringArray(this.getClass().getFields());
    }
}

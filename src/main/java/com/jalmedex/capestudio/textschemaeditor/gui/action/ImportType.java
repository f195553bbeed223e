/*
 * Provides the two import action keys, FOOTER and HEADER, and the private constructor permits no
 * others. Since equals and hashCode come from Object, map lookups in ImportActions match these
 * keys by identity.
 */
package com.jalmedex.capestudio.textschemaeditor.gui.action;

import com.jalmedex.capestudio.common.util.Type;

/**
 *	ImportType - defines all of the import actions
 */
public class ImportType implements Type {
        public static final ImportType FOOTER            = new ImportType();
        public static final ImportType HEADER            = new ImportType();

        private ImportType() {
        }

        public String toString() {
                return getTypeName();
        }

        public String getTypeName() {
                return new String();
        }

        public String[] getTypeNames() {
                return new String[] {
                };
        }
}

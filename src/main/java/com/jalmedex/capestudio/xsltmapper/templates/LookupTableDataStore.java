package com.jalmedex.capestudio.xsltmapper.templates;

import com.jalmedex.capestudio.xsltmapper.exception.MapperException;

public class LookupTableDataStore extends MasterTemplateDataStore {
    
    public static final String TABLES_DIRECTORY = "tables";
    
    /**
     * The lazy initialisation is not synchronized, so two threads calling getInstance at the same
     * time can each create an instance.
     */
    private static LookupTableDataStore _theInstance;

    // This method is private to prevent external construction, the 
    // class is a singleton
    private LookupTableDataStore() {
        super(LookupTableDataStore.TABLES_DIRECTORY);
    }

    /**
     * Returns the shared instance of the lookup table store.
     */
    public static LookupTableDataStore getInstance() {
        if (_theInstance == null) {
            _theInstance = new LookupTableDataStore();
        }
        return _theInstance;
    }

    /**
     * Look up a lookup table.
     */
    public LookupTable getLookupTable(String tableName) throws MapperException {
        LookupTable table = null;
        TemplateContent mainTemplateContent = getTemplate(tableName);
        if (mainTemplateContent != null) {
            // A LookupTable instance is returned as it is; any other content is reparsed as a
            // table. The result may be marked as not a generated table, and it is null when the
            // name is unknown.
            if(mainTemplateContent instanceof LookupTable) {
                table = (LookupTable)mainTemplateContent;
            }
            else {
                table = new LookupTable(mainTemplateContent);
            }
        }
        return table;
    }
}

package com.jalmedex.capestudio.xsltmapper.rules;

import com.jalmedex.capestudio.xsltmapper.exception.MapperException;
import com.jalmedex.capestudio.xsltmapper.templates.LookupTable;
import com.jalmedex.capestudio.xsltmapper.templates.LookupTableDataStore;
import com.jalmedex.capestudio.xsltmapper.templates.TemplateContent;
import com.jalmedex.capestudio.xsltmapper.templates.TemplateDataStore;
import com.jalmedex.capestudio.xsltmapper.util.Location;

import java.util.List;

/**
 * Wraps the current file's template datastore so lookup table calls can be renamed, imported from
 * the persistent store and exported to it. Reads, lists and saves all go to the local datastore
 * only.
 */
public class LookupTables implements TemplateDataStore{

    private Location location;             
    private String tableName;   
    private String originalTableName;    
    private boolean isOriginalTableUsedElsewhere;  
    private TemplateDataStore localTDS;    //local template datastore
    private TemplateDataStore persistentTDS; //persistent shared template datastore
    //flag to remove table from current file datastore
    private boolean removeOldTableFromCurrentFule;             
    
    /**
     * @param location the location where the lookup table is called
     */
    public LookupTables(Location location, String tableName, 
    		boolean isOriginalTableUsedElsewhere, TemplateDataStore localTDS){
        
        this.location = location;
        this.tableName = tableName;
        // The original name is fixed here and never changed, so a later rename through
        // setLookupTableName can be detected by comparing the two names.
        this.originalTableName = tableName;
        this.localTDS = localTDS;
        this.isOriginalTableUsedElsewhere = isOriginalTableUsedElsewhere;
        // The persistent store is the shared LookupTableDataStore instance, so every instance of
        // this class imports from and exports to the same store.
        this.persistentTDS = LookupTableDataStore.getInstance();
    }
    
    /**
     * @return the location
     */
    public Location getLocation() {
        return location;
    }

   
    /**
     * @return the current lookup table name
     */
    public String getLookupTableName(){
        return tableName;
    }
    
    /**
     * @return the original lookup table name (before UI changes)
     */
    public String getOriginalLookupTableName(){
        return originalTableName;
    }
    
    /**
     * @param tableName
     * update internal tablename if UI is changed
     */
    public void setLookupTableName(String tableName){
        this.tableName = tableName;
    }
    
    /**
     * @param tableName 
     * @return true if the template exists in the current file datastore
     */
    public boolean isTableInCurrentFile(String tableName){
        return this.localTDS.getTemplateList().contains(tableName);
    }
    
    /**
     * @param tableName 
     * @return true if the template exists in the persistent TDS
     */
    public boolean isTableInPersistentStore(String tableName){      
        return this.persistentTDS.getTemplateList().contains(tableName);
    }
    
    /**
     * @return boolean to check if the original lookup table name usage 
     * has been removed in the CurrentFile datastore
     */
    public boolean hasCallToTableBeenRemoved(){
        
    	// This is true only after the name has changed to something different; a null original
    	// name always gives false, and setting the same name back makes it false again.
    	return (originalTableName != null && 
    			  !originalTableName.equals(tableName));  
    }
    
    /**
     * @return boolean remove the original lookup table usage flag from the current 
     * file
     */
    public boolean getRemoveFromCurrentFile(){
        
        return removeOldTableFromCurrentFule;
    }
    
    /**
     * @param boolean true to remove the table from the current file
     */
    public void setRemoveFromCurrentFile(boolean removeOldTableFromCurrentFule){
        
        this.removeOldTableFromCurrentFule = removeOldTableFromCurrentFule;
    }
     
    /**
     * @return boolean true if the original table being used elsewhere in current file
     */
    public boolean isOriginalTableUsedElsewhere(){
    	
    	return isOriginalTableUsedElsewhere;
    }
    
    /**
     * @param tableName the name of the table to import from datastore
     */
    public void importTable(String tableName) throws MapperException{
    	
    	// The persistent template is saved into the local datastore as it is, with no rename and
    	// no existence check.
    	TemplateContent table = persistentTDS.getTemplate(tableName); 
    	localTDS.saveTemplate(table);    	
    }
    
    /**
     * @param tableName the name of the table to export to datastore
     */
    public void exportTable(String tableName) throws MapperException{
    	
    	TemplateContent table = localTDS.getTemplate(tableName); 
    	// The local content is wrapped in a LookupTable before it is saved, so the persistent
    	// store receives a lookup table object and not the raw template.
    	LookupTable lookup = new LookupTable(table);
    	persistentTDS.saveTemplate(lookup);
    }
    
	/* (non-Javadoc)
	 * @see com.jalmedex.capestudio.xsltmapper.templates.TemplateDataStore#getTemplateList()
	 */
	public List getTemplateList() {
		return localTDS.getTemplateList();
	}


	/* (non-Javadoc)
	 * @see com.jalmedex.capestudio.xsltmapper.templates.TemplateDataStore#getTemplate(java.lang.String)
	 */
	public TemplateContent getTemplate(String id) throws MapperException {
		return localTDS.getTemplate(id);
	}


	/* (non-Javadoc)
	 * @see com.jalmedex.capestudio.xsltmapper.templates.TemplateDataStore#deleteTemplate(java.lang.String)
	 */
	public void deleteTemplate(String id) {
	}

	/* (non-Javadoc)
	 * @see com.jalmedex.capestudio.xsltmapper.templates.TemplateDataStore#saveTemplate(com.jalmedex.capestudio.xsltmapper.templates.TemplateContent)
	 */
	public void saveTemplate(TemplateContent template) throws MapperException {
		// Saving goes only to the local datastore; use exportTable to write to the persistent
		// store.
		localTDS.saveTemplate(template);
	}
}

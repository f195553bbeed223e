/*
 * Serves groups of tModel entries to the UDDI browser, keyed by type name, and fills each group
 * from a registry on first request. The constructor reads the registry URL from a system property
 * and creates the client and find qualifiers, then createTModels stores six TModelList objects
 * under their names. getDataList is the main path: it returns stored data, queries the registry by
 * category, or falls back to built-in entries from getDefaultInfos. ensureDefaults merges those
 * built-ins into registry results using contains. Each of these paths changes the stored lists in
 * place.
 */
package com.jalmedex.capestudio.uddibrowser.client;

import com.jalmedex.capestudio.uddibrowser.client.holder.FindQualifiersHolder;
import com.jalmedex.capestudio.uddibrowser.client.util.UDDIObjectStringifier;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;
import com.jalmedex.uddi.registry.UDDITModels;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.uddi4j.datatype.Description;
import org.uddi4j.datatype.OverviewDoc;
import org.uddi4j.datatype.tmodel.TModel;
import org.uddi4j.response.TModelInfo;
import org.uddi4j.util.CategoryBag;
import org.uddi4j.util.KeyedReference;

/**
 * A simple wrapper for the TModelList class.
 */
public class TModelLists implements DataLists
{
    // Debugging
    static Class tModelListsClass;
    /**
     * Same cached class lookup as in TModelList; classForName must succeed before the logger
     * exists.
     */
    private static final Logger logger = LogControl.getLogger(tModelListsClass == null ? (tModelListsClass = classForName("com.jalmedex.capestudio.uddibrowser.client.TModelLists")) : tModelListsClass);
    
    
    /**
     * Passed unchanged to findTModelByCategory as its result-count argument.
     */
    private static final int NUM_RESULTS = 0;
    // the URL to the registry
    private String url;
    // the client to the registry
    private UDDIClient client;
    private FindQualifiersHolder fq;
    /**
     * Maps each display name to its TModelList; keys are only added in createTModels, and the
     * lists are changed in place afterwards.
     */
    private Hashtable lists = new Hashtable();
    private static final String TYPE = "types";
    /**
     * Every built-in TModel and every default list carries this key, and getDataList sends it as
     * the tModelKey of the category search.
     */
    private static final String TYPE_KEY = "uuid:c1acf26d-9672-4404-9d70-39b756e62ab4";
    private static final String OVERVIEW_DOC = "http://www.uddi.org/specification.html";
    private static final String PROTOCOL = "protocol";
    private static final String SPECIFICATION = "specification";
    private static final String TRANSPORT = "transport";
    private static final String WSDL_SPEC = "wsdlSpec";
    private static final String SOAP_SPEC = "soapSpec";
    private static final String XML_SPEC = "xmlSpec";
    private static final String FAX = "uddi-org:fax";
    private static final String FTP = "uddi-org:ftp";
    private static final String HTTP = "uddi-org:http";
    private static final String TELEPHONE = "uddi-org:telephone";
    private static final String SMTP = "uddi-org:smtp";

    
    public TModelLists()
    {
        // Read once here; a missing or empty property makes getDataList use built-in entries
        // instead of querying.
        url = System.getProperty("UDDIRegistryURL");
        client = new UDDIClient(url);
        fq = new FindQualifiersHolder();
        createTModels();
    }
    
    
    /**
     * Builds six TModel objects, all sharing TYPE_KEY, each with a description and an overview
     * document. Only the name, the description vector and the key are copied into the stored
     * TModelList, so the overview documents do not reach the lists.
     */
    private void createTModels()
    {
        // create protocol tmodel
        TModel protocol = new TModel();
        Description desc = new Description("UDDI Specification Type Taxonomy for a protocol");
        desc.setLang("en");
        protocol.getDescriptionVector().add(desc);
        protocol.setName(PROTOCOL);
        protocol.setTModelKey(TYPE_KEY);
        OverviewDoc ovvwdoc = new OverviewDoc();
        ovvwdoc.setOverviewURL(OVERVIEW_DOC);
        desc = new Description("Taxonomy used to specify a protocol.");
        desc.setLang("en");
        ovvwdoc.getDescriptionVector().add(desc);
        protocol.setOverviewDoc(ovvwdoc);

        // create specification tmodel
        TModel specification = new TModel();
        specification.getDescriptionVector().add(desc);
        specification.setName(SPECIFICATION);
        specification.setTModelKey(TYPE_KEY);
        ovvwdoc = new OverviewDoc();
        ovvwdoc.setOverviewURL(OVERVIEW_DOC);
        desc = new Description("UDDI Specification Type Taxonomy for a Web Service");
        desc.setLang("en");
        ovvwdoc.getDescriptionVector().add(desc);
        specification.setOverviewDoc(ovvwdoc);
        
        // create soapSpec tmodel
        TModel soapSpec = new TModel();
        desc = new Description("UDDI Specification Type Taxonomy for a Web Service using SOAP messages.");
        desc.setLang("en");
        soapSpec.getDescriptionVector().add(desc);
        soapSpec.setName(SOAP_SPEC);
        soapSpec.setTModelKey(TYPE_KEY);
        ovvwdoc = new OverviewDoc();
        ovvwdoc.setOverviewURL(OVERVIEW_DOC);
        desc = new Description("Taxonomy used to specify a Web Service that uses SOAP messages.");
        desc.setLang("en");
        ovvwdoc.getDescriptionVector().add(desc);
        soapSpec.setOverviewDoc(ovvwdoc);
        
        // create transport tmodel
        TModel transport = new TModel();
        desc = new Description("UDDI Specification Type Taxonomy for a wire/transport protocol");
        desc.setLang("en");
        transport.getDescriptionVector().add(desc);
        transport.setName(TRANSPORT);
        transport.setTModelKey(TYPE_KEY);
        ovvwdoc = new OverviewDoc();
        ovvwdoc.setOverviewURL(OVERVIEW_DOC);
        desc = new Description("Taxonomy used to specify a wire/transport protocol.");
        desc.setLang("en");
        ovvwdoc.getDescriptionVector().add(desc);
        transport.setOverviewDoc(ovvwdoc);
        
        // create wsdlSpec
        TModel wsdlSpec = new TModel();
        desc = new Description("UDDI Specification Type Taxonomy for a Web Service described in WSDL.");
        desc.setLang("en");
        wsdlSpec.getDescriptionVector().add(desc);
        wsdlSpec.setName(WSDL_SPEC);
        wsdlSpec.setTModelKey(TYPE_KEY);
        ovvwdoc = new OverviewDoc();
        ovvwdoc.setOverviewURL(OVERVIEW_DOC);
        desc = new Description("Taxonomy used to specify a Web Service described in WSDL.");
        desc.setLang("en");
        ovvwdoc.getDescriptionVector().add(desc);
        wsdlSpec.setOverviewDoc(ovvwdoc);
        
        // create xmlSpec
        TModel xmlSpec = new TModel();
        desc = new Description("UDDI Specification Type Taxonomy for a Web Service using XML messages.");
        desc.setLang("en");
        xmlSpec.getDescriptionVector().add(desc);
        xmlSpec.setName(XML_SPEC);
        xmlSpec.setTModelKey(TYPE_KEY);
        ovvwdoc = new OverviewDoc();
        ovvwdoc.setOverviewURL(OVERVIEW_DOC);
        desc = new Description("Taxonomy used to specify a Web Service that uses XML message.");
        desc.setLang("en");
        ovvwdoc.getDescriptionVector().add(desc);
        xmlSpec.setOverviewDoc(ovvwdoc);
                
        // put tmodels in the hashtable
        TModel[] temps = {protocol, specification, soapSpec, transport, wsdlSpec, xmlSpec};
        TModelList tmodelList = null;
        for (int i = 0; i < temps.length; i++)
        {
            // The name text is both the constructor's name and, via getDisplayName, the hashtable
            // key, so getDataList must be called with these exact names, such as "transport".
            tmodelList = new TModelList(temps[i].getName().getText(), temps[i].getDescriptionVector().toArray(), temps[i].getTModelKey());
            lists.put(tmodelList.getDisplayName(), tmodelList);
        }
    }
    
    
    /**
     * Array order follows the Hashtable's enumeration order, which is not the insertion order.
     */
    public String[] getNames()
    {
        String[] names = new String[lists.size()];
        Enumeration keys = lists.keys();
        int i = 0;
        while (keys.hasMoreElements())
        {
            names[i++] = (String)keys.nextElement();
        }
        return names;
    }
    
    
    /**
     * Same keys as getNames, returned in a Vector.
     */
    public Vector getNamesVector()
    {
        Vector names = new Vector();
        Enumeration keys = lists.keys();
        while (keys.hasMoreElements())
        {
            names.addElement(keys.nextElement());
        }
        return names;
    }
    
    
    /**
     * Checks run in this order. An unknown name gets a fresh default list that is never stored.
     * Without a URL, defaults are written once into the stored list. A list that already holds
     * data is returned as is. Otherwise the registry is queried and the list is filled once.
     */
    public DataList getDataList(String displayName)
    {        
        TModelList tmodelList = (TModelList)lists.get(displayName);
        if (tmodelList == null)
        {
            return getDefaultList(displayName);
        }
        // get the a specific tmodel list by type
        if ((url == null || url.length() == 0) && tmodelList.getData().length == 0)
        {
            return getDefaultList(tmodelList);
        }
        if (tmodelList.getData().length != 0)
        {
            return tmodelList;
        }
        // The query asks for tModels categorized with keyed reference name "types", the display
        // name as value and the list's key as tModelKey.
        try
        {
            CategoryBag bag = new CategoryBag();
            KeyedReference keyedRef = new KeyedReference(TYPE, displayName);
            keyedRef.setTModelKey(tmodelList.getKey());
            bag.getKeyedReferenceVector().add(keyedRef);
            org.uddi4j.response.TModelList tempList = 
                client.findTModelByCategory(bag, fq.getFindQualifiers(), NUM_RESULTS);
            // Registry results come first and missing built-ins are appended, so for protocol,
            // specification or transport the data is not empty after this.
            tmodelList.setData(ensureDefaults(tempList.getTModelInfos().getTModelInfoVector().toArray(), displayName));
        }
        catch (Exception ex)
        {
            logger.error("Exception getting the data list.", ex);
            return getDefaultList(tmodelList);
        }
        return tmodelList;
    }
    
    
    /**
     * Matches on name and key, both compared ignoring case. Entries of infos with a null name or
     * key are skipped, while info itself must have a non-null name and key or a
     * NullPointerException is thrown.
     */
    private boolean contains(Object[] infos, TModelInfo info)
    {
        TModelInfo temp = null;
        for (int i = 0; i < infos.length; i++)
        {
            temp = (TModelInfo)infos[i];
            if (temp.getName() != null && 
                temp.getName().getText().toLowerCase().compareTo(info.getName().getText().toLowerCase()) == 0 &&
                temp.getTModelKey() != null &&
                temp.getTModelKey().toLowerCase().compareTo(info.getTModelKey().toLowerCase()) == 0)
            {
                return true;
            }
        }
        return false;
    }
    
    
    /**
     * Starts from a copy of infos and appends each default not already present, growing the array
     * by one per addition. Example: for "transport" with two registry entries, one of them
     * matching the HTTP default, the result has four entries: the two from the registry, then FTP,
     * then SMTP.
     */
    private TModelInfo[] ensureDefaults(Object[] infos, String displayName)
    {
        TModelInfo[] defaultInfos = getDefaultInfos(displayName);
        TModelInfo[] newInfos = new TModelInfo[infos.length];
        System.arraycopy(infos, 0, newInfos, 0, infos.length);
        for (int i = 0; i < defaultInfos.length; i++)
        {
            if (!contains(infos, defaultInfos[i]))
            {
                TModelInfo[] tempInfos = new TModelInfo[newInfos.length + 1];
                System.arraycopy(newInfos, 0, tempInfos, 0, newInfos.length);
                tempInfos[newInfos.length] = defaultInfos[i];
                newInfos = tempInfos;
            }
        }
        return newInfos;
    }
    
    
    /**
     * Names are compared exactly and case-sensitively; protocol and specification each get one
     * built-in entry, transport gets three, and any other name gets an empty array, never null.
     */
    private TModelInfo[] getDefaultInfos(String displayName)
    {   
        TModelInfo[] infos = null;
        
        if (PROTOCOL.compareTo(displayName) == 0)
        {      
            infos = new TModelInfo[1];  
            infos[0] = new TModelInfo(UDDITModels.UDDI_FAX.getTModelKey(),FAX);            
        }
        
        if (SPECIFICATION.compareTo(displayName) == 0)
        {
            infos = new TModelInfo[1];
            infos[0] = new TModelInfo(UDDITModels.UDDI_TELEPHONE.getTModelKey(),TELEPHONE);
        }
        
        if (TRANSPORT.compareTo(displayName) == 0)
        {
            infos = new TModelInfo[3];
            infos[0] = new TModelInfo(UDDITModels.UDDI_FTP.getTModelKey(),FTP);
            infos[1] = new TModelInfo(UDDITModels.UDDI_HTTP.getTModelKey(),HTTP);
            infos[2] = new TModelInfo(UDDITModels.UDDI_SMTP.getTModelKey(),SMTP);            
        }
        
        if (infos == null)
        {
            infos = new TModelInfo[0];
        }
        return infos;
    }
    

    /**
     * Uses TYPE_KEY and no descriptions, so getDescription on it returns an empty string.
     */
    private TModelList getDefaultList(String displayName)
    {
        TModelList tmodelList = new TModelList(displayName, new Description[0], TYPE_KEY);
        return getDefaultList(tmodelList);
    }
    
    
    /**
     * Changes and returns the list passed in; for a stored list this is how defaults become its
     * lasting data.
     */
    private TModelList getDefaultList(TModelList list)
    {
        list.setData(getDefaultInfos(list.getDisplayName()));
        return list;
    }
    
    
    /**
     * debugging only
     */
    public void debug()
    {
        Object[] objs = null;
        TModelInfo[] infos = null;
        String name = null;
        Enumeration keys = lists.keys();
        
        while (keys.hasMoreElements())
        {
            name = (String)keys.nextElement();
            // getDataList may query the registry here, so debugging output can fill the stored
            // lists as a side effect.
            objs = getDataList(name).getData();
            // Copies into a TModelInfo array, which needs every element from getData to be a
            // TModelInfo.
            infos = new TModelInfo[objs.length];
            for (int i = 0; i < infos.length; i++)
            {
                infos[i] = (TModelInfo)objs[i];
            }
            if (logger.isDebugEnabled())
            {
                logger.debug(UDDIObjectStringifier.getTModelInfos(infos));
            }
        }
    }
    

    public static void main(String[] args)
    {
        // The property must be set before construction, since the constructor reads it only once.
        System.setProperty("UDDIRegistryURL", "http://uddi.microsoft.com/inquire");
        TModelLists lists = new TModelLists();
        lists.debug();        
    }


	/**
	 * Same lookup helper as TModelList's, turning ClassNotFoundException into
	 * NoClassDefFoundError.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}


}

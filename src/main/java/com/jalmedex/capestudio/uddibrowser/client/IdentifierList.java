/*
 * Builds the set of UDDI identifier tModels offered to callers, each as a KeyedReference with an
 * empty key value. The constructor first reads default identifiers and their display names from a
 * taxonomy file. init then queries the registry named by the UDDIRegistryURL system property for
 * tModels categorized as identifiers, fetches their details for display names, and fills a map
 * keyed by lower-cased tModel key. Defaults missing from the registry answer are added afterwards,
 * so the file's entries appear even when the query fails.
 */
package com.jalmedex.capestudio.uddibrowser.client;

import com.jalmedex.capestudio.common.util.StringUtils;
import com.jalmedex.capestudio.uddibrowser.client.holder.FindQualifiersHolder;
import com.jalmedex.capestudio.uddibrowser.client.util.UDDIObjectStringifier;
import com.jalmedex.capestudio.uddibrowser.client.util.VectorProperties;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.uddi4j.datatype.Description;
import org.uddi4j.datatype.tmodel.TModel;
import org.uddi4j.response.TModelDetail;
import org.uddi4j.response.TModelInfo;
import org.uddi4j.util.CategoryBag;
import org.uddi4j.util.KeyedReference;

public class IdentifierList {

	private static final Logger logger = LogControl.getLogger(IdentifierList.class);
	private static final String TYPE 				= "types";
	private static final String TYPE_KEY 			= "uuid:c1acf26d-9672-4404-9d70-39b756e62ab4";
	private static final String IDENTIFIER 			= "identifier";
	private static final String IDENTIFIERS_FILE 	= "taxonomies/identifier.taxonomies";
	private static final String IDENTIFIERS_SEPARATOR 	= ";";
	private static final int NUM_RESULTS 	= 0;
	
	private String url;
	private UDDIClient client;
	private FindQualifiersHolder fq;
	/**
	 * Identifiers handed to callers, keyed by lower-cased tModel key. Each init call rebuilds this
	 * map.
	 */
	private Hashtable identifiers = new Hashtable();
	/**
	 * Identifiers from the taxonomy file, keyed the same way, used to fill gaps in the registry
	 * answer.
	 */
	private Hashtable defaults = new Hashtable();
	/**
	 * Display names by lower-cased tModel key, shared by all instances and by getIdentifierName.
	 * init does not clear it, so names accumulate. Registry descriptions overwrite names from the
	 * file, but names from the file never overwrite existing entries.
	 */
	private static Hashtable identifierDisplayNames = new Hashtable();

	/**
	 * The file must be read before init, because ensureDefaults, reached from init, copies from
	 * the defaults map that the file fills.
	 */
	public IdentifierList() {
		loadPropsFile(IDENTIFIERS_FILE);
		init();
	}
	
	/**
	 * Can be called again to rebuild from the registry. It clears only the identifiers map, then
	 * rereads the registry URL and creates a new client.
	 */
	public synchronized void init() {
		identifiers.clear();
		url = System.getProperty("UDDIRegistryURL");
		client = new UDDIClient(url);
		fq = new FindQualifiersHolder();
		createIdentifiers();
	}
	
	/**
	 * Searches for tModels whose category bag holds the reference types = identifier under
	 * TYPE_KEY. If the search throws, the error is logged and addIdentifiers still runs with a
	 * null list, which leaves only the file defaults.
	 */
	private void createIdentifiers() {
		org.uddi4j.response.TModelList tmodelList = null;
		try {
			CategoryBag bag = new CategoryBag();
			KeyedReference keyedRef = new KeyedReference(TYPE, IDENTIFIER);
			keyedRef.setTModelKey(TYPE_KEY);
			
			bag.getKeyedReferenceVector().add(keyedRef);
			tmodelList = client.findTModelByCategory(bag, fq.getFindQualifiers(), NUM_RESULTS);
		} catch (Exception ex) {
			logger.error("Exception creating identifiers.", ex);
		}
		addIdentifiers(tmodelList);
		debug();
	}
	
	/**
	 * Each name is looked up in the static map by the identifier's key. An entry is null when no
	 * name is stored for that key. The order follows the Hashtable's enumeration.
	 */
	public String[] getNames() {
		String[] names = new String[identifiers.size()];
		Enumeration keys = identifiers.keys();
		String key = null;
		int i = 0;

		while (keys.hasMoreElements()) {
			key = (String)keys.nextElement();
			names[i] = (String)identifierDisplayNames.get(key);
			i++;
		}
		return names;
	}

	public Vector getNamesVector() {
		Vector names = new Vector();
		String key = null;
		Enumeration keys = identifiers.keys();

		while (keys.hasMoreElements()) {
			key = (String)keys.nextElement();
			names.addElement(identifierDisplayNames.get(key));
		}
		return names;
	}
	
	/**
	 * Scans the display-name map for an exact, case-sensitive match. It returns a new reference
	 * copied from the identifier stored under the same key, so callers may change it. A null or
	 * unmatched name gives null.
	 */
	public KeyedReference getIdentifier(String displayName) {
		if (displayName == null) {
			return null;
		}
		Enumeration keys = identifierDisplayNames.keys();
		String key = null;
		String name = null;

		while (keys.hasMoreElements()) {
			key = (String)keys.nextElement();
			name = (String)identifierDisplayNames.get(key);
			if (displayName.compareTo(name) == 0) {
				KeyedReference temp = (KeyedReference)identifiers.get(key);
				KeyedReference ret = new KeyedReference();
				ret.setKeyName(temp.getKeyName());
				ret.setKeyValue(temp.getKeyValue());
				ret.setTModelKey(temp.getTModelKey());
				return ret;
			}
		}
		return null;
	}

	public KeyedReference[]  getIdentifiers() {
		KeyedReference[] temp = new KeyedReference[identifiers.size()];
		Enumeration keys = identifiers.keys();
		int i = 0;

		while (keys.hasMoreElements()) {
			// Each entry is a new copy, so callers can set a key value without changing the
			// stored identifier.
			KeyedReference stored = (KeyedReference)identifiers.get(keys.nextElement());
			KeyedReference ret = new KeyedReference();
			ret.setKeyName(stored.getKeyName());
			ret.setKeyValue(stored.getKeyValue());
			ret.setTModelKey(stored.getTModelKey());
			temp[i++] = ret;
		}
		return temp;
	}
	
	/**
	 * Builds text such as "123 (Name)". When no display name is known it uses the reference's key
	 * name. The map is looked up with the key lower-cased, as its entries are stored.
	 */
	public static String getIdentifierName(KeyedReference identifier) {
		String displayName = (String)identifierDisplayNames.get(identifier.getTModelKey().toLowerCase());
		if ((displayName == null) || (displayName.length() == 0)) {
			displayName = identifier.getKeyName();
		}
		return (identifier.getKeyValue() + " (" + displayName + ")");
	}
	
	public void debug() {
		if (logger.isDebugEnabled()) {
	    	logger.debug(UDDIObjectStringifier.getIdentifiers(getIdentifiers()));
	    }
	}
	
	public static void main(String[] args) {
		IdentifierList list = new IdentifierList();
		list.debug();
	}
	
	/**
	 * Keys come back in the same order as the infos, so index i belongs to infos[i];
	 * addIdentifiers relies on this.
	 */
	private  String[] getTModelKeys(Object[] infos) {
		String[] tmodelKeys = new String[infos.length];
		for (int i = 0; i < tmodelKeys.length; i++) {
			tmodelKeys[i] = ((TModelInfo)infos[i]).getTModelKey();
		}
		return tmodelKeys;
	}
	
	/**
	 * Each tModel's display name is the text of its first description, or its name when it has
	 * none. Entries are put without checking, so they replace names read from the file.
	 */
	private void createTModelDescriptions(TModelDetail detail) {
		if ((detail == null) || (detail.getTModelVector() == null) ||
			(detail.getTModelVector().toArray() == null)) {
			return;
		}
		Object[] tmodels = detail.getTModelVector().toArray();
		TModel tmodel = null;
		String descString = null;
		
		for (int i = 0; i < tmodels.length; i++) {
			tmodel = (TModel)tmodels[i];
			Object[] descs = tmodel.getDescriptionVector().toArray();
			if ((descs == null) || (descs.length == 0)) {
				descString = tmodel.getName().getText();
			} else {
				descString = ((Description)descs[0]).getText();
			}
			identifierDisplayNames.put(tmodel.getTModelKey().toLowerCase(), descString);
		}
	}
	
	/**
	 * The detail lookup only supplies display names, so if it fails the identifiers are still
	 * added under their tModel info names. Infos with a null name are skipped. ensureDefaults runs
	 * whether or not the registry answered.
	 */
	private void addIdentifiers(org.uddi4j.response.TModelList list) {
		if ((list != null) && (list.getTModelInfos() != null)) {
			Object[] infos = list.getTModelInfos().getTModelInfoVector().toArray();
			String[] tmodelKeys = getTModelKeys(infos);
			try {
				TModelDetail detail = client.getTModelDetail(tmodelKeys);
				createTModelDescriptions(detail);
			} catch (Exception ex) {
				logger.error("Adding identifiers.", ex);
			}
			String name = null;
			KeyedReference identifier = null;
			for (int i = 0; i < infos.length; i++) {
				name = ((TModelInfo)infos[i]).getName().getText();
				if (name != null) {
					identifier  = new KeyedReference(name, "");
					identifier.setTModelKey(tmodelKeys[i]);
					identifiers.put(tmodelKeys[i].toLowerCase(), identifier);
				}
			}
		}
		ensureDefaults();
	}
	
	/**
	 * Adds each default whose key the registry did not return, so registry entries win for keys
	 * present in both. The stored default object itself is put, not a copy.
	 */
	private void ensureDefaults() {
		Enumeration defaultKeys = defaults.keys();
		KeyedReference defaulted = null;
		String defaultedKey = null;

		while (defaultKeys.hasMoreElements()) {
			defaultedKey = (String)defaultKeys.nextElement();
			defaulted = (KeyedReference)defaults.get(defaultedKey);
			if (!identifiers.containsKey(defaultedKey)) {
				identifiers.put(defaultedKey, defaulted);
			}
		}
	}
	
	/**
	 * Each property's value must split on ';' into exactly two parts, display name and tModel key;
	 * other entries are skipped. The property name becomes the reference's key name. For example,
	 * the value 'My ID;uuid:abc' stores a default under 'uuid:abc' with display name 'My ID'.
	 */
	private void loadPropsFile(String filename) {
		VectorProperties props = VectorProperties.loadVectorProperties(filename);
		KeyedReference identifier 	= null;		
		Object[] values 			= null;
		String defaultedKey 		= null;
		String displayName			= null;

		Object[] keys = props.propertyNames();
		for (int i = 0; i < keys.length; i++) {
			values = StringUtils.parseString(
				props.getProperty((String)keys[i]), IDENTIFIERS_SEPARATOR);
			if ((values != null) && (values.length == 2)) {
				displayName 	= (String)values[0];
				identifier 		= new KeyedReference((String)keys[i], ""); 
				identifier.setTModelKey((String)values[1]);
				defaultedKey 	= identifier.getTModelKey().toLowerCase();
				defaults.put(defaultedKey, identifier);
				if (!identifierDisplayNames.containsKey(defaultedKey)) {
					identifierDisplayNames.put(defaultedKey, displayName);
				}
			}
		}
	}
}

package com.jalmedex.capestudio.wsdleditor.manipulation.model;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ManipulationUtils {
	// returns the key at the given iteration position, or null if there is none
	public static String getKeyFromIndex(Map wsdlTypeMap, int index){
		Set keyset = wsdlTypeMap.keySet();

		Iterator iter = keyset.iterator();
		int keyIndex = 0;
		String key = null;

		if(iter.hasNext()){
			do{
				if(keyIndex==index){
					key = (String)iter.next();
					break;
				}
				iter.next();
				keyIndex++;
			}while(iter.hasNext() && keyIndex<=index);
		}
		return key;
	}
}

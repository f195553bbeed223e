package com.jalmedex.capestudio.wsdleditor.model.wsdl;

import java.util.List;

import javax.wsdl.Port;
import javax.wsdl.Service;

/**
 * A Service whose ports also keep a stable, index-addressable order alongside the WSDL4J map.
 */
public interface CSService extends Service, CSWSDLBase {
	
	/**
	 * Used for accessing the ordered list of ports.
	 * The getPorts() method does not retain order so we will have a List of ports and a Map for lookup.
	 * 
	 * @return List
	 */
	public List getOrderedPorts();	
	
	/**
	 * Inserts the port at index in the ordered list; it is also added to the unordered map.
	 */
	public void addPort(Port port, int index);
	
	/**
	 * Removes the port at index from both the ordered list and the map.
	 */
	public void removePort(int index);
	
}

/*
 * Declares the port-type manipulator, which adds nothing beyond IManipulator.
 */
package com.jalmedex.capestudio.wsdleditor.manipulation.model;

public interface PortTypeManipulator extends IManipulator {
	
}

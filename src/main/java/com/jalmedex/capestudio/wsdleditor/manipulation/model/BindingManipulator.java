/*
 * Marker type for binding manipulators, adding nothing to IManipulator.
 */
package com.jalmedex.capestudio.wsdleditor.manipulation.model;

public interface BindingManipulator extends IManipulator {

}

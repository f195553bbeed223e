/*
 * Marker type for binding-operation manipulators, adding nothing to IManipulator.
 */
package com.jalmedex.capestudio.wsdleditor.manipulation.model;

public interface BindingOperationManipulator extends IManipulator {


}

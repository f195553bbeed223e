package com.jalmedex.capestudio.wsdleditor.model.wsdl;

import com.jalmedex.capestudio.common.xml.util.CSQName;

import java.util.List;

import javax.wsdl.Message;
import javax.wsdl.Part;

/**
 * This interface adds the CapeStudio specific methods to Message.
 */
public interface CSMessage extends Message, CSWSDLBase {

    /**
     * Returns the ordered index of the part name.  This is
     * a CapeStudio added method.
     *
     * @param partName  The name of the part.
     * @return The ordered index of the part.
     */
    public int getOrderedPartIndex(String partName);

    /**
     * Returns a List containing the CSParts in their correct order (based on
     * the input message).  This is a CapeStudio added method.
     *
     * @return  The List.
     */
    public List getOrderedParts();

    /**
     * List of strings containing the paramter order.
     *
     * @return  The List of part names.
     */
    public List getOrderedPartNames();

    /**
     * Adds a CSPart.  This is a CapeStudio added method.
     *
     * @param part   The Part to be added.
     * @param index  The index at which the parameter is added.
     */
    public void addPart(Part part, int index);

    /**
     * @return  The QName of this object. This is a CapeStudio added method.
     */
    public CSQName getCSQName();

    /**
     * Returns a List of CSOperations.
     * This is a CapeStudio added method.
     *
     * @return  List of CSOperations.
     */
    public List getOperations();

    /**
     * Moves a part from its current position to a new position.
     * This is a CapeStudio added method.
     *
     * @param currentIndex  The index of the part to be moved.
     * @param newIndex      The index at which it is to be positioned.
     */
    public void movePart(int currentIndex, int newIndex);

    /**
     * Removes the specified part from this component.
     * This is a CapeStudio added method.
     *
     * @param part  The part
     */
    public void removePart(CSPart part);
    
    /**
     * Removes the part stored at index.
     * This is a CapeStudio added method.
     *
     * @param index  The index of the part to be deleted.
     */
    public void removePart(int index);

    /**
     * Renames the specified part in this component.
     * This is a CapeStudio added method.
     *
     * @param part  The part
     * @param newPart  The new name of the part
     */
    public void renamePart(CSPart part, String newPart);
    
    /**
     * This method updates the ordering of the message's parts based
     * on the order in the PartOrderingList of its associated portType's
     * operation.
     * This is a CapeStudio added method.
     */
    public void updateParameterOrdering();
}

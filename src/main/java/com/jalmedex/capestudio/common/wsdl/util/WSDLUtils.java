/*
 * Static lookups that pull one SOAP extension (binding, fault, operation or body) out of a WSDL4J
 * binding element. Each scans the element's extensibility-element list and returns the first entry
 * of the wanted type, or null when the list is null, empty or holds no match. Every getSOAPBody
 * overload ends in the two-argument form, which chooses the list by the runtime class of its
 * argument.
 */
package com.jalmedex.capestudio.common.wsdl.util;

import java.util.Iterator;
import java.util.List;

import javax.wsdl.Binding;
import javax.wsdl.BindingFault;
import javax.wsdl.BindingInput;
import javax.wsdl.BindingOperation;
import javax.wsdl.BindingOutput;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.soap.SOAPBinding;
import javax.wsdl.extensions.soap.SOAPBody;
import javax.wsdl.extensions.soap.SOAPFault;
import javax.wsdl.extensions.soap.SOAPOperation;

/**
 * Various WSDL helper methods
 */
public class WSDLUtils {

    /**
     * Search through all the extibility element to find the soap binding
     */
    public static SOAPBinding getSOAPBinding(Binding binding) {
        List extensibilityElements = binding.getExtensibilityElements();
        // The null check must come first, because calling iterator() on a null list would throw;
        // an empty list would simply fall through the loop to null.
        if (extensibilityElements == null || extensibilityElements.size() == 0) {
            return null;
        }
        for (Iterator i = extensibilityElements.iterator(); i.hasNext();) {
            // The list is raw, so each entry is cast; an entry that is not an ExtensibilityElement
            // would throw ClassCastException here.
            ExtensibilityElement ee = (ExtensibilityElement) i.next();
            // The first SOAPBinding wins; any later SOAPBinding entries in the same list are never
            // seen.
            if (ee instanceof SOAPBinding) {
                return (SOAPBinding) ee;
            }
        }
        return null;
    }

    /**
     * Search through all the extibility element to find the soap fault
     */
    public static SOAPFault getSOAPFault(BindingFault bf) {
        List extensibilityElements = bf.getExtensibilityElements();
        if (extensibilityElements == null || extensibilityElements.size() == 0) {
            return null;
        }
        for (Iterator i = extensibilityElements.iterator(); i.hasNext();) {
            ExtensibilityElement ee = (ExtensibilityElement) i.next();
            if (ee instanceof SOAPFault) {
                return (SOAPFault) ee;
            }
        }
        return null;
    }

    /**
     * Search through all the extibility element to find the soap operation
     */
    public static SOAPOperation getSOAPOperation(BindingOperation bo) {
        List extensibilityElements = bo.getExtensibilityElements();
        if (extensibilityElements == null || extensibilityElements.size() == 0) {
            return null;
        }
        for (Iterator i = extensibilityElements.iterator(); i.hasNext();) {
            ExtensibilityElement ee = (ExtensibilityElement) i.next();
            if (ee instanceof SOAPOperation) {
                return (SOAPOperation) ee;
            }
        }
        return null;
    }

    /**
     * Convenience method
     */
    public static SOAPBody getSOAPBody(BindingFault bf) {
        // No two-argument overload takes a BindingFault, so this call resolves to the Object form,
        // which finds the fault's list through instanceof.
        return getSOAPBody(bf, true);
    }

    /**
     * Convenience method
     */
    public static SOAPBody getSOAPBody(BindingInput in) {
        return getSOAPBody(in, true);
    }

    /**
     * Convenience method
     */
    public static SOAPBody getSOAPBody(BindingOutput out) {
        return getSOAPBody(out, true);
    }

    /**
     * Convenience method
     */
    public static SOAPBody getSOAPBody(Object bfioo) {
        // Chosen when the argument's static type is Object; a BindingInput held in an Object
        // variable still finds its list at runtime.
        return getSOAPBody(bfioo, true);
    }

    /**
     * Search through all the extibility element to find the soap body
     */
    public static SOAPBody getSOAPBody(Object o, boolean priv) {
        // Stays null for a null argument or any other type, so that input returns null instead of
        // throwing; a BindingOperation, for example, yields null.
        List extensibilityElements = null;
        if (o instanceof BindingInput) {
            extensibilityElements = ((BindingInput) o).getExtensibilityElements();
        } else if (o instanceof BindingOutput) {
            extensibilityElements = ((BindingOutput) o).getExtensibilityElements();
        } else if (o instanceof BindingFault) {
            extensibilityElements = ((BindingFault) o).getExtensibilityElements();
        }
        if (extensibilityElements == null || extensibilityElements.size() == 0) {
            return null;
        }
        for (Iterator i = extensibilityElements.iterator(); i.hasNext();) {
            ExtensibilityElement ee = (ExtensibilityElement) i.next();
            if (ee instanceof SOAPBody) {
                return (SOAPBody) ee;
            }
        }
        return null;
    }

}

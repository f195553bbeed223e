/*
 * Base for the editor's WSDL wrapper objects: each one keeps a documentation string, an optional
 * parent and the WSDLManager that it reports to. Documentation is read in from a DOM element by
 * setDocumentationElement and turned back into a new element on demand by getDocumentationElement.
 * setDocumentation sends its change through fireChangeEvent, which always passes a ChangeEvent to
 * the manager and can also pass an UndoableEditEvent. Two flags, both true after construction,
 * control which of these are sent.
 */
package com.jalmedex.capestudio.wsdleditor.model.wsdl;

import com.jalmedex.capestudio.common.event.Change;
import com.jalmedex.capestudio.common.event.ChangeEvent;
import com.jalmedex.capestudio.common.event.ChangeOperation;
import com.jalmedex.capestudio.common.util.StringUtils;
import com.jalmedex.capestudio.common.xml.dom.SchemaFragmentContent;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.event.UndoableWSDLChange;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.event.WSDLChangeOperation;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import javax.swing.event.UndoableEditEvent;

import org.w3c.dom.Element;

public abstract class CSWSDLBaseImpl implements CSWSDLBase {

   private static final Logger logger = LogControl.getLogger(CSWSDLBaseImpl.class);

   /**
    * Never null once constructed. The empty string means there is no documentation.
    */
   private String _documentation;
   private boolean _fireChangeEvents;
   private boolean _fireUndoEvents;

   protected WSDLManager _wsdlManager;
   protected CSWSDLBase _parent;

   public CSWSDLBaseImpl(WSDLManager wsdlManager, Element documentationElement) {
      this(wsdlManager, documentationElement, null);
   }

   /**
    * The documentation element is parsed before _parent and the event flags are assigned.
    * setDocumentationElement fires no events, so this order does not change what gets reported.
    */
   public CSWSDLBaseImpl(WSDLManager wsdlManager, Element documentationElement, CSWSDLBase parent) {
      _wsdlManager = wsdlManager;
      _documentation = new String();
      if (documentationElement != null) {
         // FIXME: Invoke virtual method in a constructor
         setDocumentationElement(documentationElement);
      }
      _parent = parent;
      _fireChangeEvents = true;
      _fireUndoEvents = true;
   }

   public String getDocumentation() {
      return _documentation;
   }

   /**
    * Returns null when the documentation is empty. Otherwise the manager builds a new element on
    * every call, so callers should not expect to get the same instance twice.
    */
   public Element getDocumentationElement() {
      Element e = null;
      if (_documentation != null && _documentation.length() > 0) {
         e = _wsdlManager.createDocumentation(_documentation);
      }
      return (e);
   }

   public CSWSDLBase getParent() {
      return (_parent);
   }

   public void setParent(CSWSDLBase parent) {
      _parent = parent;
   }

   /**
    * A null argument is stored as the empty string. If the new text equals the old text,
    * fireChangeEvent sends nothing.
    */
   public void setDocumentation(String documentation) {
      if (documentation == null) {
         documentation = new String();
      }
      String oldDocumentation = _documentation;
      _documentation = documentation;
      if (logger.isDebugEnabled()) {
         logger.debug("Set documentation to: " + documentation + " on " + getClass().getName());
      }
      fireChangeEvent(this, WSDLChangeOperation.SET_DOCUMENTATION, documentation, oldDocumentation);
   }

   /**
    * Assigns the field directly, so no change or undo event is fired. The field is cleared first,
    * so any early return or exception leaves it empty.
    */
   public void setDocumentationElement(Element element) {
      _documentation = new String();
      StringBuffer buf = new StringBuffer();
      try {
         String newDocumentation = (new SchemaFragmentContent(element)).toString();
         if (newDocumentation == null || newDocumentation.equals("")) {
            return;
         }
   
         // Keeps the text between the first ">" that follows "documentation" and the last "</".
         // For example, "<wsdl:documentation> Hi\nthere </wsdl:documentation>" gives "Hi\nthere"
         // after trim, and the lines below turn that into "Hithere".
         int startDocumentation = newDocumentation.indexOf("documentation");
         startDocumentation = newDocumentation.indexOf(">", startDocumentation);
         int endDocumentation = newDocumentation.lastIndexOf("</");
   
         if (startDocumentation >= -1 && endDocumentation > -1) {
            startDocumentation += ">".length();
            buf.append(newDocumentation.substring(startDocumentation, endDocumentation).trim());
         }
      } catch (Exception ex) {
         // unreadable documentation is left empty
      }
      // Every line break is removed with no space put in its place, so text that spans several
      // lines becomes one line.
      StringUtils.replaceText(buf, new String(new char[] { '\r', '\n' }), "");
      StringUtils.replaceText(buf, new String(new char[] { '\r' }), "");
      StringUtils.replaceText(buf, new String(new char[] { '\n' }), "");
      _documentation = buf.toString();
   }

   public WSDLManager getWSDLManager() {
      return _wsdlManager;
   }

   /**
    * When change events are off, nothing is fired at all, including undo events.
    */
   protected void fireChangeEvent(Object source, ChangeOperation changeOperation, Object newObject, Object oldObject) {
      if (_fireChangeEvents) {
         // Nothing changed, so no event is fired
         if (newObject != null && oldObject != null && newObject.equals(oldObject)) {
            if (logger.isDebugEnabled()) {
               logger.debug("New and old objects are the same: " + changeOperation + ", " + newObject + ", " + oldObject);
            }
            return;
         }
   
         // The change event includes an enumeration value indicating the change
         // operation that has been performed and the object that should have
         // that operation performed upon it.
         Change change = new Change(changeOperation, newObject, oldObject);
         ChangeEvent changeEvent = new ChangeEvent(source, change);
         _wsdlManager.fireChangeEvent(changeEvent);
   
         // The undo event reuses the same Change instance that was sent in the ChangeEvent.
         if (_fireUndoEvents) {
   
            // The undoable change event contains the WSDLManager, source and
            // change information.
            UndoableWSDLChange undoableChange = new UndoableWSDLChange(_wsdlManager, source, change);
   
            // The undoable edit event includes the source of the change and
            // the change itself. By default undoableedit events are fired.
            UndoableEditEvent undoableEditEvent = new UndoableEditEvent(source, undoableChange);
            _wsdlManager.fireUndoableEditEvent(undoableEditEvent);
         }
   
      }
   }

   /**
    * With no old value there is no equality check, so an event is always fired while events are
    * enabled.
    */
   protected void fireChangeEvent(Object source, ChangeOperation changeOperation, Object newObject) {
      fireChangeEvent(source, changeOperation, newObject, null);
   }

   /**
    * Turning this off also stops undo events, because they are only fired inside the change-event
    * branch.
    */
   public void setFireChangeEvents(boolean b) {
      _fireChangeEvents = b;
   }

   public boolean getFireChangeEvents() {
      return _fireChangeEvents;
   }

   public void setFireUndoEvents(boolean b) {
      _fireUndoEvents = b;
   }

   public boolean getFireUndoEvents() {
      return _fireUndoEvents;
   }

}

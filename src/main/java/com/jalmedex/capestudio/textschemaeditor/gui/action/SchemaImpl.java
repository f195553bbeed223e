/*
 * Carries out the text schema editor's schema actions: creating fields from selected editor text,
 * grouping fields into a sequence or a choice, editing a field, making a nested type global, and
 * validating. Every editing action first checks the data manager's canUpdate(), then reads the
 * current tree selection and changes the schema object model through Field and TextSchemaHelper.
 * Each field is converted with fromElement, changed, and written back with toElement at a computed
 * position. Changes are published by updateUI, which refreshes the schema pane and tree, marks the
 * schema file as updated, and revalidates. Errors inside an action are logged and the action
 * stops.
 */
package com.jalmedex.capestudio.textschemaeditor.gui.action;

import com.jalmedex.capestudio.common.gui.dialog.MessageDialog;
import com.jalmedex.capestudio.common.gui.resource.BaseResourceBundle;
import com.jalmedex.capestudio.common.gui.tree.Tree;
import com.jalmedex.capestudio.common.xml.util.SchemaQName;
import com.jalmedex.capestudio.editor.gui.manager.InstanceManager;
import com.jalmedex.capestudio.editor.gui.panel.TextPanel;
import com.jalmedex.capestudio.textschemaeditor.gui.manager.SchemaDataManager;
import com.jalmedex.capestudio.textschemaeditor.gui.manager.SchemaDialogManager;
import com.jalmedex.capestudio.textschemaeditor.gui.manager.SchemaFileManager;
import com.jalmedex.capestudio.textschemaeditor.gui.manager.SchemaPanelManager;
import com.jalmedex.capestudio.textschemaeditor.gui.manager.SchemaValidationManager;
import com.jalmedex.capestudio.textschemaeditor.gui.panel.SchemaDetailsPanel;
import com.jalmedex.capestudio.textschemaeditor.gui.tree.SchemaTreeNode;
import com.jalmedex.capestudio.textschemaeditor.types.Field;
import com.jalmedex.capestudio.textschemaeditor.utils.FieldHelper;
import com.jalmedex.capestudio.textschemaeditor.utils.TextSchemaEditorConstants;
import com.jalmedex.capestudio.textschemaeditor.utils.TextSchemaHelper;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;
import com.jalmedex.serialization.textschema.schema.TextSchemaConstants;
import com.jalmedex.xml.schema.SchemaConstants;
import com.jalmedex.xml.schema.som.Capabilities;
import com.jalmedex.xml.schema.som.SchemaDeclBase;
import com.jalmedex.xml.schema.som.XsdComplexType;
import com.jalmedex.xml.schema.som.XsdElement;
import com.jalmedex.xml.schema.som.XsdModelGroup;
import com.jalmedex.xml.schema.som.XsdParticle;
import com.jalmedex.xml.schema.som.XsdSchemaType;

import java.util.Collection;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Provides the functionality of the Schema interface.
 */
public class SchemaImpl implements Schema
{
   /** For logging. */
   private static final Logger logger = LogControl.getLogger(SchemaImpl.class);

   /** The application manager. */
   private InstanceManager instanceManager = null;

   /**
    * Creates a new schema implementor.
    *
    * @param instanceManager the application manager
    */
   public SchemaImpl(InstanceManager instanceManager)
   {
      // All managers, the tree, the frame and the resource bundle are reached through this one
      // instance manager, so it must be non-null before any action runs.
      this.instanceManager = instanceManager;
   }

   ////////////////////////////////////////////////////////////

   /**
    * Groups the selected fields into a choice.
    */
   public void createChoice()
   {
      // A false canUpdate() makes every editing action return at once, leaving the schema
      // unchanged.
      if (getDataManager().canUpdate() == false)
      {
         return;
      }

      Tree tree = instanceManager.getTreeManager().getCurrentTree();
      // Only the first selected object is used, and the choice is built around that single
      // element.
      List objects = tree.getSelectedObjects();
      if ( (objects == null) || (objects.size() == 0) )
      {
         return;
      }

      Object obj = objects.get(0);
      if (obj instanceof XsdElement)
      {
         // Root status is read before the element is replaced, because the original element is
         // removed further down.
         boolean isRootElement = TextSchemaHelper.isRootName(getDataManager()
                                                             .getNamespaceManager(),
                                                             (XsdParticle) obj);
         try
         {
            Field tempField = null;
            XsdElement tempElement = null;
            byte migrateStartTag = -1;
            if (obj instanceof XsdElement)
            {
               tempElement = (XsdElement) obj;
               tempField = new Field();
               tempField.fromElement(tempElement);
               if (tempField.getStartTag() != null)
               {
                  // The dialog runs only when the field has a start tag. YES or NO lets the action
                  // continue, and any other button cancels it before the schema is touched.
                  migrateStartTag = migrateChoiceStartTag();
                  if ( (migrateStartTag != MessageDialog.BUTTON_YES)
                       && (migrateStartTag != MessageDialog.BUTTON_NO) )
                  {
                     return;
                  }
               }
            }

            // This names collection is passed to createFieldName for the wrapper and again for the
            // second choice field, with each new name added between the two calls.
            Collection names = tree.getNodeNames();
            Field field = new Field(TextSchemaHelper.createFieldName(names));
            XsdElement element = null;

            // elementPos records where the selected element sits in its parent, so the new wrapper
            // element can take its place. A model group parent counts model-group particles, while
            // a schema parent counts only top-level elements.
            int elementPos = 0;
            SchemaDeclBase parent = ((XsdParticle) obj).getParent();
            if (parent instanceof XsdModelGroup)
            {
               elementPos = ( (XsdModelGroup) parent).getParticleList().indexOf(obj);
            }
            else if (parent instanceof com.jalmedex.xml.schema.som.Schema)
            {
               elementPos = ( (com.jalmedex.xml.schema.som.Schema) parent).getElementList()
                            .indexOf(obj);
            }
            else
            {
               logger.error("createChoice() unexpected parent : " + parent.getClass().getName());
               return;
            }

            // The wrapper's name is added before the second createFieldName call, so that call is
            // given a collection that already holds it.
            names.add(field.getName());

            // Both accepted parent kinds are cast to ElementListCapable here. The same object is
            // used later to remove the original element.
            Capabilities.ElementListCapable elementListCapable = (Capabilities.ElementListCapable) parent;
            // The wrapper element is inserted at the original element's index. For example, if the
            // original sat at index 2, the wrapper goes in at 2 and the original moves to index 3
            // until it is removed.
            element = field.toElement(elementListCapable, elementPos);
            if (isRootElement)
            {
               // The schema's root-element attribute is pointed at the wrapper's qualified name.
               // An empty QName string is turned into null before being passed to setAttribute.
               String name = new SchemaQName(element.getName(),
                                                getDataManager().getNamespaceManager()).toString();
               if (name.length() == 0)
               {
                  name = null;
               }
               TextSchemaHelper.setAttribute(element.getOwningSchema(),
                                             TextSchemaConstants.QNAME_ROOT_ELEMENT,
                                             name);
            }

            // create the choice model group
            XsdModelGroup modelGroup = TextSchemaHelper
                                       .createModelGroup(element, 13);

            // migrate the start tag
            if (migrateStartTag == MessageDialog.BUTTON_NO)
            {
               // With NO, the first field's start tag moves onto the wrapper element and is
               // cleared from the field that goes into the choice. With YES, the field keeps its
               // start tag.
               element.addOtherNSAttribute(TextSchemaConstants.QNAME_START_TAG,
                                           tempField.getStartTag());
               tempField.setStartTag(null);
            }

            // This step reads tempField and tempElement, which are set only when the selection is
            // an XsdElement. Only an XsdElement selection reaches this point, so both are set.
            tempField.toElement(modelGroup);
            // The original element is removed only after its field has been rebuilt inside the
            // choice group, so the group now holds that data in its place.
            elementListCapable.removeElement(tempElement);

            // A second choice alternative is added with the default type and the same format as
            // the first, which gives the choice two branches.
            Field otherChoiceField = new Field(TextSchemaHelper
               .createFieldName(names));
            otherChoiceField.setType(TextSchemaEditorConstants.DEFAULT_TYPE);
            otherChoiceField.setFormat(tempField.getFormat());
            otherChoiceField.toElement(modelGroup);

            // Refreshes and revalidates everything before the tree selection is set.
            updateUI();
            instanceManager.getTreeManager().getCurrentTree()
               .selectUserObject(tempElement);
         }
         catch (Exception e)
         {
            logger.error("createChoice() unable to group fields : " + e.getMessage());
            return;
         }
      }
      else
      {
         // Only XsdElement selections can become a choice. Anything else is logged and ignored.
         logger.error("createChoice() unexpected object received : " + obj.getClass().getName());
         return;
      }
   }

   /**
    * Creates a field for the current selection.
    */
   public void createField()
   {
      if (getDataManager().canUpdate() == false)
      {
         return;
      }

      // get the editor selection
      String text = getPanelManager().getTextPanel().getEditorPane()
                    .getSelectedText();
      // The selected text is unreplaced before the empty check, so the check applies to the text
      // after unreplace.
      text = TextSchemaHelper.unreplace(text);
      if ( (text == null) || (text.length() == 0) )
      {
         logger.error("createField() no text selected.");
         return;
      }

      // FieldHelper builds the field from the selected text, given the node names already in the
      // tree.
      Field field = FieldHelper.createField(instanceManager.getTreeManager()
         .getCurrentTree().getNodeNames(), text);

      // addField decides where the field goes, relative to the last selected tree node.
      addField(field);
   }

   /**
    * Creates the wizard for creating fields.
    */
   public void createFieldWizard()
   {
      if (getDataManager().canUpdate() == false)
      {
         return;
      }

      // get the editor selection
      String text = getPanelManager().getTextPanel().getEditorPane()
                    .getSelectedText();
      text = TextSchemaHelper.unreplace(text);
      if ( (text == null) || (text.length() == 0) )
      {
         logger.error("createFieldWizard() no text selected.");
         return;
      }

      // The dialog's result goes straight to addField, and addField returns without change when it
      // receives null.
      Field field = getDialogManager().showCreateFieldDialog(text);

      addField(field);
   }

   /**
    * Creates a global field definition for a nested field.
    */
   public void createGlobalField()
   {
      if (getDataManager().canUpdate() == false)
      {
         return;
      }

      // The selected node is cast to SchemaTreeNode, so the current tree must hold schema nodes.
      SchemaTreeNode treeNode = (SchemaTreeNode)
         instanceManager.getTreeManager().getCurrentTree().getSelectedNode();
      if ( (treeNode == null) || (treeNode.getUserObject() == null) )
      {
         logger.error("createGlobalField() unable to get the schema node.");
         return;
      }

      Object userObject = treeNode.getUserObject();
      if (userObject instanceof XsdElement)
      {
         try
         {
            XsdElement element = (XsdElement) userObject;
            XsdSchemaType type = element.getType();
            // An element with no type, or with a global type, is left as it is. Only anonymous
            // local types can be lifted.
            if ( (type == null) || (type.isGlobal() == true) )
            {
               return;
            }

            com.jalmedex.xml.schema.som.Schema schema = (com.jalmedex.xml.schema.som.Schema)
               getDataManager().getContent();
            Tree tree = instanceManager.getTreeManager().getCurrentTree();
            // The global type gets a generated field name that is built from the tree's current
            // node names.
            String name = TextSchemaHelper.createFieldName(tree.getNodeNames());
            // Only complex types are lifted. An anonymous simple type passes through without any
            // change or message.
            if (type instanceof XsdComplexType)
            {
               XsdComplexType origComplexType = (XsdComplexType) type;
               XsdModelGroup origModelGroup = origComplexType.getModelGroup();
               XsdComplexType complexType = schema.createComplexType(name);
               XsdModelGroup newModelGroup = complexType
                  .createModelGroup(origModelGroup.getTypeIndex());
               TextSchemaHelper.copyModelGroup(newModelGroup, origModelGroup);

               // fixup the element type
               element.setType(complexType.getName());

               // By this point the element refers to the new global type by name, through setType.
               updateUI();
            }
         }
         catch (Exception e)
         {
            logger.error("createGlobalField() unable to make global : " + e.getMessage());
         }
      }
      else
      {
         logger.error("createGlobalField() unexpected object received : "
            + userObject.getClass().getName());
      }
   }

   /**
    * Creates the wizard for creating groups of fields.
    */
   public void createGroupWizard()
   {
      if (getDataManager().canUpdate() == false)
      {
         return;
      }

      // Apart from the canUpdate guard, this action only writes a debug message.
      logger.debug("createGroupWizard() not implemented.");
   }

   /**
    * Edits the selected field.
    */
   public void editField()
   {
      if (getDataManager().canUpdate() == false)
      {
         return;
      }

      SchemaTreeNode treeNode = (SchemaTreeNode)
         instanceManager.getTreeManager().getCurrentTree().getSelectedNode();
      if ( (treeNode == null) || (treeNode.getUserObject() == null) )
      {
         logger.error("editField() unable to get the schema node.");
         return;
      }

      Object userObject = treeNode.getUserObject();
      if (userObject instanceof XsdElement)
      {
         XsdElement element = (XsdElement) userObject;
         // Root status is taken from the element before it is removed and rebuilt.
         boolean isRootElement = TextSchemaHelper.isRootName(getDataManager()
                                                             .getNamespaceManager(), element);
         Field field = new Field();
         field.fromElement(element);

         // The field's text form is captured before the dialog, so it can be compared with its
         // form afterwards.
         String preString = field.toString();

         // get the editor selection
         Field outField = getDialogManager().showEditFieldDialog(field,
            TextSchemaHelper.unreplace(getPanelManager().getTextPanel().getEditorPane()
                                       .getSelectedText()));
         // A null result from the dialog means the edit was cancelled.
         if (outField == null)
         {
            return;
         }

         String postString = field.toString();
         // Equal text forms mean nothing changed, so the schema is not rebuilt and the file is not
         // marked as updated.
         if (preString.equals(postString))
         {
            return;
         }

         Object parent = element.getParent();
         if (parent == null)
         {
            logger.error("editField() unexpected parent object : " + parent);
            return;
         }

         if (parent instanceof Capabilities.ElementListCapable)
         {
            try
            {
               Capabilities.ElementListCapable elementCapable = (Capabilities.ElementListCapable)
                  parent;

               int index = -1;
               // For parents that hold particles, the index is taken from the particle list, so
               // model groups count toward the position. Other parents use their element list.
               if (parent instanceof Capabilities.ParticleListCapable)
               {
                  Capabilities.ParticleListCapable particleCapable =
                     (Capabilities.ParticleListCapable) parent;
                  index = particleCapable.getParticleList().indexOf(element);
               }
               else
               {
                  index = elementCapable.getElementList().indexOf(element);
               }

               // The element is removed and then rebuilt from the field at the same index, which
               // keeps its place among its siblings.
               elementCapable.removeElement(element);
               element = field.toElement(elementCapable, index);

               if (isRootElement)
               {
                  // When the edited element was the root, the schema's root attribute is updated
                  // to the rebuilt element's qualified name. An empty name becomes null.
                  String name = new SchemaQName(element.getName(),
                                                   getDataManager().getNamespaceManager())
                                .toString();
                  if (name.length() == 0)
                  {
                     name = null;
                  }
                  TextSchemaHelper.setAttribute(element.getOwningSchema(),
                                                TextSchemaConstants.QNAME_ROOT_ELEMENT,
                                                name);
               }

               updateUI();
               // The rebuilt element is a new object, so it is the one selected in the refreshed
               // tree.
               instanceManager.getTreeManager().getCurrentTree()
                  .selectUserObject(element);
            }
            catch (Exception e)
            {
               logger.error("editField() unable to edit field : " + e.getMessage());
               return;
            }
         }
         else
         {
            logger.error("editField() unexpected parent object : "
               + element.getParent().getClass().getName());
         }
      }
      else
      {
         logger.error("editField() unexpected object received : "
            + userObject.getClass().getName());
      }
   }

   /**
    * Groups the selected fields.
    */
   public void groupFields()
   {
      if (getDataManager().canUpdate() == false)
      {
         return;
      }

      Tree tree = instanceManager.getTreeManager().getCurrentTree();
      // All selected objects are processed in list order, and the first one decides the insertion
      // point and the start-tag question.
      List objects = tree.getSelectedObjects(true);
      if ( (objects == null) || (objects.size() == 0) )
      {
         return;
      }
      int size = objects.size();

      Object obj = objects.get(0);
      if (obj instanceof XsdParticle)
      {
         try
         {
            Field tempField = null;
            XsdElement tempElement = null;
            byte migrateStartTag = -1;
            // Only the first selected object is checked for a start tag, and only when it is an
            // XsdElement.
            if (obj instanceof XsdElement)
            {
               tempField = new Field();
               tempField.fromElement((XsdElement) obj);
               if (tempField.getStartTag() != null)
               {
                  migrateStartTag = migrateGroupStartTag();
                  if ( (migrateStartTag != MessageDialog.BUTTON_YES)
                       && (migrateStartTag != MessageDialog.BUTTON_NO) )
                  {
                     return;
                  }
               }
            }

            XsdModelGroup parentGroup = null;
            XsdElement element = null;

            int elementPos = 0;
            SchemaDeclBase parent = ((XsdParticle) obj).getParent();
            // Grouping needs a model group parent, so top-level schema elements are logged and
            // rejected.
            if (parent instanceof XsdModelGroup)
            {
               parentGroup = (XsdModelGroup) parent;
               elementPos = parentGroup.getParticleList().indexOf(obj);
            }
            else
            {
               logger.error("groupFields() unexpected parent : " + parent.getClass().getName());
               return;
            }

            Field field = new Field(TextSchemaHelper.createFieldName(tree.getNodeNames()));
            // The new group element is inserted at the first selected particle's position in the
            // parent group.
            element = field.toElement(parentGroup, elementPos);
            XsdModelGroup modelGroup = TextSchemaHelper.createModelGroup(element);

            // Each selected object is cast to XsdElement, rebuilt as a field, removed from the
            // parent group, and appended to the new group in selection order.
            for (int i = 0; i < size; i++)
            {
               tempElement = (XsdElement) objects.get(i);
               tempField = new Field();
               tempField.fromElement(tempElement);

               // migrate the start tag
               if ( (i == 0) && (tempField.getStartTag() != null) &&
                    (migrateStartTag == MessageDialog.BUTTON_YES) )
               {
                  // With YES, the first field's start tag moves to the new group element and is
                  // cleared from the field. With NO it stays on the field.
                  element.addOtherNSAttribute(TextSchemaConstants.QNAME_START_TAG,
                                              tempField.getStartTag());
                  tempField.setStartTag(null);
               }

               // Removal comes before the field is written into the new group, so the element
               // never sits in both groups at once.
               parentGroup.removeElement(tempElement);
               tempField.toElement(modelGroup);
            }

            updateUI();
            instanceManager.getTreeManager().getCurrentTree()
               .selectUserObject(element);

            // After grouping, the generated name is selected in the details panel's name field and
            // given focus, ready for renaming.
            JTextField textField = ((SchemaDetailsPanel)
               instanceManager.getViewManager().getTreeView().getDetails())
               .getNameTextField();
            textField.setSelectionStart(0);
            textField.setSelectionEnd(textField.getText().length());
            textField.requestFocus();
         }
         catch (Exception e)
         {
            logger.error("groupFields() unable to group fields : " + e.getMessage());
            return;
         }
      }
      else
      {
         logger.error("editField() unexpected object received : " + obj.getClass().getName());
         return;
      }
   }

   /**
    * Validates the current schema.
    */
   public void validate()
   {
      // Validation calls canUpdate(false) and goes on no matter what it returns.
      getDataManager().canUpdate(false);

      BaseResourceBundle resourceBundle = instanceManager.getResourceBundle();
      JPanel panel = instanceManager.getPanelManager().getCurrentPanel();
      // Validation runs only when the current panel is a text panel, and the status bar is cleared
      // first so that an old message is not left showing.
      if (panel instanceof TextPanel)
      {
         instanceManager.getStatusBar().setText("");
         if (getValidationManager().validateCurrentPanel() == true)
         {
            instanceManager.getStatusBar()
               .setText(resourceBundle.getResourceString("MESSAGE_VALIDATE_OK"));
         }
         else
         {
            instanceManager.getStatusBar()
               .setText(resourceBundle.getResourceString("MESSAGE_VALIDATE_ERROR"));
         }
      }
   }

   ////////////////////////////////////////////////////////////

   /**
    * Adds the given field to the schema.
    */
   private void addField(Field field)
   {
      // A null field, such as one returned by a cancelled dialog, ends the call with no change.
      if (field == null)
      {
         return;
      }

      List nodes = instanceManager.getTreeManager().getCurrentTree()
                   .getSelectedNodes();
      if ( (nodes == null) || (nodes.size() == 0) )
      {
         logger.error("addField() unable to get the schema node.");
         return;
      }

      // The last selected node is the anchor for the new field.
      SchemaTreeNode treeNode = (SchemaTreeNode) nodes.get(nodes.size() - 1);
      if ( (treeNode == null) || (treeNode.getUserObject() == null) )
      {
         logger.error("addField() unable to get the schema node.");
         return;
      }

      Object userObject = treeNode.getUserObject();
      if (userObject instanceof XsdElement)
      {
         XsdElement element = (XsdElement) userObject;
         try
         {
            XsdModelGroup modelGroup = null;
            SchemaDeclBase parent = element.getParent();
            int elementPos = 0;
            String irregularBoundary = null;
            String unhandledText = getDataManager().getUnhandledText();
            // The presence of unhandled text is what triggers the boundary dialog. When there is
            // none, boundaryType stays at -1 and that step is skipped.
            boolean isBoundary = (unhandledText == null) ? false : true;
            int boundaryType = -1;

            // display the unhandled text boundary dialog if necessary
            if (isBoundary == true)
            {
               boundaryType = getDialogManager().showUnhandledTextDialog(unhandledText);
               // A boundaryType of -1 from the dialog cancels the add.
               if (boundaryType == -1)
               {
                  return;
               }
            }

            // When set, this flag adds a trailing optional string field after the new field.
            boolean needsDefaultBoundary = false;

            // get the container compositor
            if (!(parent instanceof XsdModelGroup))
            {
               modelGroup = TextSchemaHelper.createModelGroup(element);
               // When the anchor's parent is not a model group, a new group is created under the
               // anchor. A default field follows when the new field's maxOccurs is 0 or 1.
               if ( (field.getMaxOccurs() == 0) || (field.getMaxOccurs() == 1) )
               {
                  needsDefaultBoundary = true;
               }
            }
            else if ( (element.getMaxOccurs() != -1) && (element.getMaxOccurs() <= 1) )
            {
               // check for a tagged element
               if (TextSchemaHelper.getAttribute(element,
                                                 TextSchemaConstants.QNAME_START_TAG) != null)
               {
                  // A single tagged element becomes a container for the new field. Any fixed
                  // length is removed first, and a default field is added only when the selection
                  // ends before the document's end.
                  if (TextSchemaHelper.getAttribute(element,
                                                    TextSchemaConstants.QNAME_FIXED_LENGTH) != null)
                  {
                     element.removeOtherNSAttribute(TextSchemaConstants.QNAME_FIXED_LENGTH);
                  }

                  modelGroup = TextSchemaHelper.createModelGroup(element);
                  int selStart = getPanelManager().getTextPanel().getEditorPane()
                                 .getSelectionEnd();
                  int docLen = getPanelManager().getTextPanel().getEditorPane()
                               .getDocumentLength();
                  if (selStart < docLen)
                  {
                     needsDefaultBoundary = true;
                  }
               }
               else
               {
                  // Otherwise the new field goes into the same group, right after the anchor. For
                  // example, an anchor at index 1 gives elementPos 2.
                  modelGroup = (XsdModelGroup) parent;
                  elementPos = modelGroup.getParticleList().indexOf(element) + 1;
               }
            }
            else
            {
               // ask before overwriting a complex type model group
               if ( (element.getType() instanceof XsdComplexType) &&
                    (( (XsdComplexType) element.getType()).getModelGroup() != null) )
               {
                  // Any answer other than YES leaves the existing complex type's model group in
                  // place and cancels the add.
                  byte result = overwriteModelGroup();
                  if (result != MessageDialog.BUTTON_YES)
                  {
                     return;
                  }
               }

               modelGroup = TextSchemaHelper.createModelGroup(element);

               // build the default field format from the element's occurrence separator
               irregularBoundary = TextSchemaHelper.getAttribute(element,
                  TextSchemaConstants.QNAME_OCCUR_SEPARATOR);
               if (irregularBoundary != null)
               {
                  // The occurrence separator is turned into a negated character class for the
                  // default field's format. For example, a separator of ";" gives "[^;]+", meaning
                  // one or more characters other than ";".
                  irregularBoundary = "[^" + irregularBoundary + "]+";
               }

               needsDefaultBoundary = true;
            }

            // create the field and add default field if necessary
            XsdElement newElement = null;
            // The new field's name is added to the collection so that names generated from here on
            // are given a collection that includes it.
            Collection names = instanceManager.getTreeManager().getCurrentTree().getNodeNames();
            names.add(field.getName());

            // add the unhandled text
            if (isBoundary == true)
            {
               // Boundary type 0 inserts the unhandled text as a field of its own before the new
               // field, then moves the insert position along by one.
               if (boundaryType == 0)
               {
                  Field aField = FieldHelper.createField(names, unhandledText);
                  aField.toElement(modelGroup, elementPos);
                  names.add(aField.getName());
                  elementPos++;
               }
               else if (boundaryType == 1)
               {
                  // Type 1 makes the unhandled text the new field's start tag, and type 3 stores
                  // it as the model group's separator.
                  field.setStartTag(unhandledText);
               }
               else if (boundaryType == 3)
               {
                  TextSchemaHelper.addAttribute(modelGroup,
                                                TextSchemaConstants.QNAME_SEPARATOR,
                                                unhandledText);
               }
               else if (boundaryType == 2)
               {
                  boolean addNew = false;
                  try
                  {
                     // Type 2 appends the text to the end tag of the particle just before the
                     // insert position. When elementPos is 0, get(-1) throws, and addNew adds the
                     // text as a field of its own instead.
                     Object object = modelGroup.getParticleList()
                                     .get(elementPos - 1);
                     // When the preceding particle is not an XsdElement, no exception is thrown,
                     // so addNew stays false and no end tag or field is added for the text.
                     if (object instanceof XsdElement)
                     {
                        String endTag = TextSchemaHelper.getAttribute(
                           (XsdElement) object, TextSchemaConstants.QNAME_END_TAG);
                        if (endTag == null)
                        {
                           endTag = "";
                        }
                        endTag += unhandledText;
                        TextSchemaHelper.addAttribute((XsdElement) object,
                                                      TextSchemaConstants.QNAME_END_TAG,
                                                      endTag);
                     }
                  }
                  catch (Exception e)
                  {
                     addNew = true;
                  }

                  if (addNew == true)
                  {
                     Field aField = FieldHelper.createField(names, unhandledText);
                     aField.toElement(modelGroup, elementPos);
                     names.add(aField.getName());
                     elementPos++;
                  }
               }
            }

            // add the new field
            newElement = field.toElement(modelGroup, elementPos);
            // The new field's name is recorded again after insertion, before the default field's
            // name is generated.
            names.add(field.getName());

            // add the default field if necessary
            if (needsDefaultBoundary == true)
            {
               Field aField = new Field(TextSchemaHelper.createFieldName(names));
               aField.setType(SchemaConstants.TYPE_STRING);
               aField.setFormat(irregularBoundary);
               aField.setMinOccurs(0);
               // The default field is an optional string with a null or separator-based format,
               // and it is appended at the end of the model group.
               aField.toElement(modelGroup);
            }

            updateUI();
            // The newly created element is selected, rather than the anchor it was added next to.
            instanceManager.getTreeManager().getCurrentTree()
               .selectUserObject(newElement);
         }
         catch (Exception e)
         {
            logger.error("addField() unable to add field : " + e.getMessage());
            return;
         }
      }
      else
      {
         logger.error("addField() unexpected object received : "
            + userObject.getClass().getName());
      }
   }

   ////////////////////////////////////////////////////////////

   /**
    * Gets the data manager.
    */
   private SchemaDataManager getDataManager()
   {
      // Each getter casts the instance manager's generic manager to its schema-specific type, and
      // it throws ClassCastException if that manager is of another type.
      return (SchemaDataManager) instanceManager.getDataManager();
   }

   /**
    * Gets the dialog manager.
    */
   private SchemaDialogManager getDialogManager()
   {
      return (SchemaDialogManager) instanceManager.getDialogManager();
   }

   /**
    * Gets the file manager.
    */
   private SchemaFileManager getFileManager()
   {
      return (SchemaFileManager) instanceManager.getFileManager();
   }

   /**
    * Gets the panel manager.
    */
   private SchemaPanelManager getPanelManager()
   {
      return (SchemaPanelManager) instanceManager.getPanelManager();
   }

   /**
    * Gets the validation manager.
    */
   private SchemaValidationManager getValidationManager()
   {
      return (SchemaValidationManager) instanceManager.getValidationManager();
   }

   ////////////////////////////////////////////////////////////

   /**
    * Asks the user if a start tag should be migrated.
    */
   private byte migrateGroupStartTag()
   {
      // Returns the button byte from MessageDialog. Callers go on only for BUTTON_YES or BUTTON_NO
      // and treat anything else as cancel.
      return MessageDialog.displayYesNoCancel(instanceManager.getFrame(),
         instanceManager.getResourceBundle()
         .getResourceString("MESSAGE_START_TAG_FOUND_ON_FIRST_FIELD_TITLE"),
         instanceManager.getResourceBundle()
         .getResourceString("MESSAGE_START_TAG_FOUND_ON_GROUP_FIRST_FIELD"));
   }

   /**
    * Asks the user if a model group should be overwritten.
    */
   private byte overwriteModelGroup()
   {
      // addField goes ahead only when this returns BUTTON_YES.
      return MessageDialog.displayYesNoCancel(instanceManager.getFrame(),
         instanceManager.getResourceBundle()
         .getResourceString("MESSAGE_OVERWRITE_MODEL_GROUP_TITLE"),
         instanceManager.getResourceBundle().getResourceString("MESSAGE_OVERWRITE_MODEL_GROUP"));
   }

   /**
    * Asks the user if a start tag should be migrated.
    */
   private byte migrateChoiceStartTag()
   {
      // Uses the same title as the group prompt with a choice-specific message. createChoice
      // handles YES and NO differently.
      return MessageDialog.displayYesNoCancel(instanceManager.getFrame(),
         instanceManager.getResourceBundle()
         .getResourceString("MESSAGE_START_TAG_FOUND_ON_FIRST_FIELD_TITLE"),
         instanceManager.getResourceBundle()
         .getResourceString("MESSAGE_START_TAG_FOUND_ON_CHOICE_FIRST_FIELD"));
   }

   /**
    * Refresh the schema and tree panels. Also sets the schema as
    * modified.
    */
   private void updateUI()
   {
      // The schema pane and tree are refreshed before the file is marked as updated, and
      // revalidation comes last, after the model has been fully rebuilt.
      getPanelManager().getSchemaPanel().updatePane();
      instanceManager.getTreeManager().updateTree();
      getFileManager().setFileUpdated(SchemaFileManager.SCHEMA);
      getValidationManager().validateCurrentPanel();
   }
}

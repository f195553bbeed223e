package com.jalmedex.capestudio.textschemaeditor.gui.tree;

import com.jalmedex.capestudio.editor.gui.manager.InstanceManager;
import com.jalmedex.capestudio.editor.gui.tree.TreeCellRenderer;
import com.jalmedex.capestudio.textschemaeditor.utils.TextSchemaHelper;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;
import com.jalmedex.xml.schema.som.Capabilities;
import com.jalmedex.xml.schema.som.Schema;
import com.jalmedex.xml.schema.som.XsdAttribute;
import com.jalmedex.xml.schema.som.XsdComplexType;
import com.jalmedex.xml.schema.som.XsdElement;
import com.jalmedex.xml.schema.som.XsdModelGroup;
import com.jalmedex.xml.schema.som.XsdSimpleType;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Extends the default CellRenderer to set the image to be displayed.
 */
public class SchemaTreeCellRenderer extends TreeCellRenderer {

  private static final Logger logger = LogControl.getLogger(SchemaTreeCellRenderer.class);

  private static final String SCHEMA_TYPE_GIF = "schema_type.gif";
  private static final String ELEMENT = "element";
  private static final String ATTRIBUTE = "attribute";
  private static final String SMALL_GIF = "_small.gif";
  private static final String CROSS = "_cross";
  private static final String QUESTION = "_question";
  private static final String ASTERISK = "_asterisk";
  private static final String PLUS = "_plus";

  /**
   * Constructs a CellRenderer for the given tree.
   *
   * @param manager The instance manager.
   */
  public SchemaTreeCellRenderer(InstanceManager manager) {
    super(manager);
  }

  /**
   * Schema Tree Nodes are not editable.
   *
   * @param value Unused.
   * @return false
   */
  protected boolean isEditable(Object value) {
    return false;
  }

  /**
   * Determines the correct image for the given nodes object.
   *
   * @param node Node whos to be tested.
   * @return Name of resource to use as the image.
   */
  protected String evaluateImageName(DefaultMutableTreeNode node) {
    Object userObject = node.getUserObject();
    try {
      // Folder nodes and the schema root share the container icon and skip the occurrence suffixes
      // entirely.
      if (userObject instanceof SchemaFolderType || userObject instanceof Schema) {
        return resourceBundle.getResourceString("TREE_CONTAINER_IMAGE");
      } else {
        String baseImage = null;

        if (userObject instanceof XsdAttribute) {
          baseImage = ATTRIBUTE;
        } else if (userObject instanceof XsdElement) {
          baseImage = ELEMENT;
        } else if (userObject instanceof XsdModelGroup) {
          XsdModelGroup modelGroup = (XsdModelGroup) userObject;
          // A model group's icon base is its content type name, so a new content type needs
          // matching image resources.
          baseImage = TextSchemaHelper.getContentType(modelGroup.getContentType());
        } else if (userObject instanceof XsdComplexType || userObject instanceof XsdSimpleType) {
          // Type declarations return a fixed image with no "_small" suffix and no occurrence
          // marker.
          return SCHEMA_TYPE_GIF;
        }

        // Applied after the base is chosen; a bounds-capable object with no base stays null and
        // falls through to the invalid image.
        if (userObject instanceof Capabilities.BoundsCapable) {
          baseImage = applyOccurrenceRules(
              baseImage, ((Capabilities.BoundsCapable) userObject).getMinOccurs(),
              ((Capabilities.BoundsCapable) userObject).getMaxOccurs()
          );
        }

        // For example, an element with minOccurs 0 and maxOccurs -1 yields
        // "element_asterisk_small.gif".
        if (baseImage != null) {
          baseImage += SMALL_GIF;
          return baseImage;
        } else if (userObject != null)
          logger.error("Unexpected Node Type : " + userObject.getClass());
      }
    } catch (Exception ex) {
      // Any failure while reading the model is logged and the invalid image is shown instead of
      // breaking tree painting.
      logger.error("Unable to get icon for node : " + userObject, ex);
    }

    return resourceBundle.getResourceString("TREE_INVALID_IMAGE");
  }

  /**
   * Based on the minOccurs and maxOccurs values the type of symbol displayed on the icon is
   * determined. A maxOccurs of -1 means unbounded.
   *
   * @param baseImage Elements basic icon.
   * @param minOccurs MinOccurs value
   * @param maxOccurs MaxOccurs value
   * @return Name of the file to use.
   */
  private String applyOccurrenceRules(String baseImage, int minOccurs, int maxOccurs) {
    if (baseImage == null) {
      return null;
    }

    // Only four min/max pairs get a marker; 1..1 and any other range, such as 2..5, keep the plain
    // base image.
    if (minOccurs == 0 && maxOccurs == 0) {
      baseImage += CROSS;
    } else if (minOccurs == 0 && maxOccurs == 1) {
      baseImage += QUESTION;
    } else if (minOccurs == 0 && maxOccurs == -1) {
      baseImage += ASTERISK;
    } else if (minOccurs == 1 && maxOccurs == -1) {
      baseImage += PLUS;
    }

    return baseImage;
  }

}

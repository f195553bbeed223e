package com.jalmedex.capestudio.uddibrowser.gui;

import com.jalmedex.capestudio.common.gui.Table;
import com.jalmedex.capestudio.common.gui.dialog.MessageDialog;
import com.jalmedex.capestudio.common.gui.event.WindowCloseAndExit;
import com.jalmedex.capestudio.common.util.CollectionUtils;
import com.jalmedex.capestudio.uddibrowser.client.helper.CategoryBagHelper;
import com.jalmedex.capestudio.uddibrowser.client.helper.DiscoveryURLsHelper;
import com.jalmedex.capestudio.uddibrowser.client.helper.IdentifierBagHelper;
import com.jalmedex.capestudio.uddibrowser.client.holder.CategoriesHolder;
import com.jalmedex.capestudio.uddibrowser.client.holder.IdentifiersHolder;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTextField;

import org.uddi4j.datatype.Description;
import org.uddi4j.util.CategoryBag;
import org.uddi4j.util.DiscoveryURL;
import org.uddi4j.util.DiscoveryURLs;
import org.uddi4j.util.IdentifierBag;

/**
 * This is a utility class used by other UDDI Service GUI classes.
 */
public class ComponentHelper {

    private static final Logger logger = LogControl.getLogger(ComponentHelper.class);

    public static final Font CC_BIG_LABEL_FONT = new Font("Dialog", Font.BOLD, 14);
    public static final Font CC_CHECK_BOX_FONT = new Font("Dialog", Font.PLAIN, 12);
    public static final Font CC_COMBO_BOX_FONT = new Font("Dialog", Font.PLAIN, 12);
    public static final Font CC_LABEL_FONT = new Font("Dialog", Font.BOLD, 12);
    public static final Font CC_RADIO_BUTTON_FONT = new Font("Dialog", Font.PLAIN, 12);
    public static final Font CC_TEXT_FIELD_FONT = new Font("Dialog", Font.PLAIN, 12);

    public static final Color CC_COMBO_BOX_COLOR = Color.white;
    public static final Color CC_LABEL_COLOR = Color.black;
    public static final Color CC_TEXT_FIELD_COLOR = Color.white;
    public static final Color CC_TABLE_INFO_COLOR = new Color(255, 255, 225);
    public static final Color CC_TABLE_BG_COLOR = Color.white;
    public static final Color CC_TABLE_GRID_COLOR = Color.lightGray;

    public static final Color CC_ETCHED_BORDER_HIGHLIGHT_COLOR = Color.white;
    public static final Color CC_ETCHED_BORDER_SHADOW_COLOR = new Color(142,142,142);

    private static final String CAPE_STUDIO_ICON = "16_desktop.gif";

    public static final int CATEGORY               = 1;
    public static final int IDENTIFIER             = 2;
    public static final int DISCOVERY_URL          = 3;

    /**
     * Adds many items to a JComboBox at once. Items that occur more than once
     * get their index appended.
     *
     * @param combo
     *               JComboBox to add items to.
     * @param items
     *               String array of items being added to the JComboBox.
     */
    public static void addComboBoxItems (JComboBox combo,
                                         String items[]) {
        // A null combo or null array adds nothing and raises no error.
        if (items == null || combo == null) {
            return;
        }

        for (int i = 0; i < items.length; i++) {
            // Null entries are skipped, so positions in the combo can fall behind array indexes,
            // while the appended suffix always uses the array index.
            if (items[i] != null) {
                // When CollectionUtils.contains reports a match for this entry, the entry is added
                // with its array position in parentheses, so "Foo" at index 3 shows as "Foo (3)".
                if (CollectionUtils.contains(items,items[i],i))
                    combo.addItem(new StringBuffer().append(items[i]).
                                    append(" (").
                                    append(i).
                                    append(")").toString());
                else
                    combo.addItem(items[i]);
            }
        }
    }

    /**
     * Centers the window relative to the screen.
     *
     * @param frameSize
     *                            The <code>Dimension</code> of the frame to be centered.
     * @return Dimension        The offset <code>Dimension</code> based on the frame size
     *                            and screen size.
     */
    public static Dimension centerWindow(Dimension frameSize) {
        // The frameSize argument is clamped to the screen in place, so the caller's Dimension is
        // changed as well.
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

        if (frameSize.height > screenSize.height) {
            frameSize.height = screenSize.height;
        }
        if (frameSize.width > screenSize.width) {
            frameSize.width = screenSize.width;
        }

        // The result holds a location, not a size: width is x and height is y. For a 1280x1024
        // screen and an 800x600 frame the result is (240, 212).
        int x = (screenSize.width  - frameSize.width)  / 2;
        int y = (screenSize.height - frameSize.height) / 2;

        return new Dimension(x,y);
    }

    /**
     * Logs interrogated information about the <code>ActionEvent</code>
     * specified.
     *
     * @param e
     *            <code>ActionEvent</code> being logged.
     */
    public static void interrogateActionEvent (ActionEvent e) {
        // The debug check comes first, so no message strings are built when debug logging is off.
        if (logger.isDebugEnabled()) {
            if (e == null) {
                logger.debug("Null Action Event Performed.");
                return;
            }
            logger.debug("Action Performed : " + e.getActionCommand());
            logger.debug("Action ID : " + e.getID());
        }
    }

    /**
     * Logs interrogated information about the <code>MouseEvent</code>
     * specified.
     *
     * @param e
     *            <code>MouseEvent</code> being logged.
     */
    public static void interrogateMouseEvent (MouseEvent e) {
        if (logger.isDebugEnabled()) {
            if (e == null) {
                logger.debug("Null Mouse Event Performed.");
                return;
            }
            logger.debug("Mouse Event Performed : " + e.paramString());
        }
    }

    /**
     * Takes a table as input and returns a value indicating whether something
     * in the table has been selected.
     *
     * @param table
     *            the table in question which we are checking if any rows have
     *            been selected.
     * @return the value indicating whether the row in question is selected
     */
    public static boolean isRowSelected(Table table) {
        if(table==null) {
            return false;
        }
        if(table.getRowCount()<0) {
            return false;
        }
        // The result is true only for a non-null table whose selected row index is zero or more.
        if(table.getSelectedRow()<0) {
            return false;
        }
        return true;
    }

    /**
     * Takes a component list as input and sets up the information needed to
     * display the appropriate information.
     *
     * @param info
     *            the component list
     * @param objs
     *            the object containing the information used in the display
     * @param type
     *            the type switch statement
     */
    public static void setInfo(CC_Information      info,
                               Object              objs,
                               int                 type) {

        if(info == null) {
            info = new CC_Information();
        }

        // The type must be CATEGORY, IDENTIFIER or DISCOVERY_URL, and any other value changes
        // nothing. The objs argument must match the type, or the cast throws ClassCastException.
        switch (type) {

        case CATEGORY:
            CategoriesHolder holder = new CategoriesHolder();
            holder.addCategories((CategoryBag)objs);
            info.setComponents(CategoryBagHelper.getSingle(),CategoryBagHelper.
                                                             getFields(),
                               CategoryBagHelper.
                                    to2DStringArray(holder.getCategoryArray()));
            break;

        case IDENTIFIER:
            IdentifiersHolder identifierHolder = new IdentifiersHolder();
            identifierHolder.addIdentifiers((IdentifierBag)objs);
            info.setComponents(IdentifierBagHelper.getSingle(),IdentifierBagHelper.
                                                               getFields(),
                               IdentifierBagHelper.
                                    to2DStringArray(identifierHolder.getIdentifierArray()));
            break;

        case DISCOVERY_URL:
            DiscoveryURLs urls = (DiscoveryURLs)objs;
            // A null DiscoveryURLs or a null vector leaves info unchanged.
            if(urls!=null && urls.getDiscoveryURLVector()!=null) {

                // convert the vector to an array
                DiscoveryURL urlArray[] =
                    new DiscoveryURL[urls.getDiscoveryURLVector().size()];
                urls.getDiscoveryURLVector().toArray(urlArray);

                info.setComponents(DiscoveryURLsHelper.getSingle(),DiscoveryURLsHelper.
                                                                   getFields(),
                                   DiscoveryURLsHelper.
                                       to2DStringArray(urlArray));
            }
            break;

        default:
            break;
        }
    }

    /**
     * Takes a description list as input and sets up the information needed to
     * display the appropriate information.
     *
     * @param desc
     *            the description list
     * @param descs
     *            the array of descriptions used in GUI
     */
    public static void setDesc (CC_Description      desc,
                                Object[]            descs) {

        if(desc == null) {
            desc = new CC_Description();
        }

        // A null or empty array leaves desc unchanged. The first element must be a Description, or
        // the cast throws ClassCastException.
        if ((descs != null) && (descs.length > 0)) {

            // only the first description is shown
            desc.setDescriptionValue(((Description)descs[0]).getText());
        }
    }

    public static void setText(JTextField field,
                               String     text) {
        // A null text leaves whatever the field already shows.
        if (text == null || field == null) {
            return;
        }
        field.setText(text);
    }

    /**
     * Walks up the parent chain until it reaches a JFrame or JDialog. If none is found, it returns
     * a new, never shown JFrame, so the result is never null.
     */
    public static Window getMainWindow(Container c) {
        if (c == null) {
            return new JFrame();
        } else
        if (c instanceof JFrame) {
            return (JFrame)c;
        } else
        if (c instanceof JDialog) {
            return (JDialog)c;
        } else {
            return getMainWindow(c.getParent());
        }
    }

    public static MessageDialog createMessageDialog(Container parent) {
        Window window = getMainWindow(parent);
        if (window instanceof JFrame) {
            return new MessageDialog((JFrame)window);
        } else
        if (window instanceof JDialog) {
            return new MessageDialog((JDialog)window);
        } else {
            return new MessageDialog();
        }
    }

    public static void setSelectedIndex(JComboBox choice,
                                        int       pos) {
        // A pos at or beyond the item count is ignored. Negative values are not filtered and go
        // straight to JComboBox.
        if (choice.getItemCount() > pos) {
            choice.setSelectedIndex(pos);
        }
    }

    public static JFrame createMainFrame(String    title,
                                         Component hostComponent) {
        JFrame frame = new JFrame(title);
        frame.getContentPane().setLayout(new BorderLayout());
        frame.getContentPane().add(hostComponent);
        // The default size is 800x600. The overload below replaces it after construction.
        frame.setSize(800,600);
        frame.addWindowListener(new WindowCloseAndExit(frame));
        return frame;
    }

    public static JFrame createMainFrame(String    title,
                                         int       width,
                                         int       height,
                                         Component hostComponent) {
        JFrame frame = createMainFrame(title,hostComponent);
        frame.setSize(width,height);
        return frame;
    }

    public static String createNumberOfString(int i, int size) {
        // The index is zero-based and the text starts with a space. For example, i=0 and size=5
        // gives " 1 of 5".
        return new String(" " + (i + 1) + " of " + size);
    }
}

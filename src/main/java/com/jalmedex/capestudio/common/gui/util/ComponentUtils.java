/*
 * Static Swing helpers shared by the studio's windows: placing and sizing frames and dialogs,
 * building titles and titled borders, styling text components, and wiring input fields to a button
 * so it is enabled only while every field holds text. setupMainWindow is the start-up path: it
 * loads UI defaults, runs SSL and properties setup, installs the look and feel, then titles, sizes
 * and centres the window. The centring helpers return coordinates and clamp the Dimension they are
 * given in place, so a caller passing its own object sees it shrunk. The tie methods attach
 * listeners that call setEnability and fire the button on Enter.
 */
package com.jalmedex.capestudio.common.gui.util;

import com.jalmedex.capestudio.common.config.CSProperties;
import com.jalmedex.capestudio.common.gui.Button;
import com.jalmedex.capestudio.common.gui.event.WindowCloseAndExit;
import com.jalmedex.capestudio.common.gui.panel.EditorPane;
import com.jalmedex.capestudio.common.gui.resource.CommonResourceBundle;
import com.jalmedex.capestudio.common.gui.resource.ResourceUtils;
import com.jalmedex.capestudio.common.util.FileUtils;
import com.jalmedex.capestudio.common.util.StudioUtils;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;
import com.jalmedex.utils.ProductInfo;
import com.jalmedex.utils.net.SSLUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.text.JTextComponent;

public class ComponentUtils {
    /**
     * The logger.
     */
    private static final Logger logger = LogControl.getLogger(ComponentUtils.class);

    /**
     * The 800 by 600 size is applied by setupMainWindow and by the createTestMainFrame overload
     * that takes no size.
     */
    private static final int DEFAULT_HEIGHT = 600;
    private static final int DEFAULT_WIDTH = 800;

    /**
     * Fallback side insets that getInsets substitutes when a window reports zero on that side.
     */
    public static final int INSET_LEFT = 4;
    public static final int INSET_RIGHT = 4;
    /**
     * Pixels added to both x and y by setDialogLocation, so a child dialog sits down and to the
     * right of the given point.
     */
    public static final int POINT_OFFSET = 10;
    public static final int TEXTFIELD_HEIGHT = 21;

    /**
     * Affords the centering of a dialog box at the center of the screen.
     * @param frameSize Dimension
     * @return location Dimension
     */
    public static Dimension centerWindow(Dimension frameSize){
        // The free space on each axis is halved; for example, on a 1280 by 1024 screen an 800 by
        // 600 frame gives (240, 212). The result's width and height fields carry x and y, not a
        // size, and frameSize is clamped to the screen in place, so an oversized frame lands at 0.
        Dimension location;
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

        if (frameSize.height > screenSize.height) {
            frameSize.height = screenSize.height;
        }
        if (frameSize.width > screenSize.width) {
            frameSize.width = screenSize.width;
        }

        // determine where to place the dialog
        int width = (screenSize.width - frameSize.width)/2;
        int height = (screenSize.height - frameSize.height)/2;
        location = new Dimension(width, height);
        return location;
    }

    /**
     * Center window.
     * @param window Window
     */
    public static void centerWindow(Window window){
        // A null window is ignored, which lets setupMainWindow pass its frame unchecked.
        if (window != null) {
            Dimension pos = centerWindow(window.getSize());
            window.setLocation(pos.width, pos.height);
        }
    }

    /**
     * Enlarge window.
     * @param window Window
     */
    public static void enlargeWindow(Window window){
        // The maximum window bounds come from the graphics environment and exclude screen areas
        // such as task bars, so the window fills the usable desktop; setBounds also moves it to
        // that area's origin.
        if (StudioUtils.isJava1_4()) {
            Rectangle rectangle = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
            window.setSize(rectangle.width, rectangle.height);
            window.setBounds(rectangle);
        } else {
            // fall back to the screen size reduced by a fixed margin
            int widthDecrease = 200;
            int heightDecrease = 100;

            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            // Example: a 1280 by 1024 screen gives a 1080 by 924 window placed at x 100, y 0,
            // centred horizontally and flush with the top.
            screenSize = new Dimension(screenSize.width - widthDecrease, screenSize.height - heightDecrease);

            window.setSize(screenSize);
            window.setBounds(widthDecrease/2, 0, screenSize.width, screenSize.height);
        }
    }

    /**
     * Affords the centering of a window relative to a parent window.
     * @param parentLocation Point
     * @param parentSize Dimension
     * @param childSize Dimension
     * @return childLocation Point
     */
    public static Point centerWindow(Point parentLocation, Dimension parentSize, Dimension childSize){
        // childSize is clamped to parentSize in place and then centred over the parent; for
        // example, a parent at (100, 50) sized 800 by 600 with a 400 by 300 child gives (300,
        // 200). A child larger than the parent is placed at the parent's own location.
        if (childSize.height > parentSize.height) {
            childSize.height = parentSize.height;
        }
        if (childSize.width > parentSize.width) {
            childSize.width = parentSize.width;
        }
        return new Point(parentLocation.x + (parentSize.width - childSize.width)/2, parentLocation.y + (parentSize.height - childSize.height)/2);
    }

    /**
     * Returns a compound border with an etched border with a String title
     * and top, left, bottom, and right edge empty border of 8 pixels.
     * @param title String
     * @return Border
     */
    public static Border createTitledBorder(String title){
        // Eight pixels of inner padding on every side between the etched title frame and the
        // content.
        return createTitledBorder(title, new EmptyBorder(8, 8, 8, 8));
    }

    /**
     * Returns a compound border with an etched border with a String title
     * and top, left, bottom, and right edge empty border.
     * @param title String
     * @param border Border
     * @return Border
     */
    public static Border createTitledBorder(String title, Border border){
        // The title is padded with a space on each side so its text does not touch the etched
        // line; the titled border is the outer part, which setTitledBorderColor relies on.
        return BorderFactory.createCompoundBorder(new TitledBorder(BorderConstants.ETCHED, " " + title + " "), border);
    }

    /**
     * Create the jFrame title.
     * @param filename String
     * @param title String
     * @return String
     */
    public static String createTitle(String filename, String title){
        // The result is "name - title" when FileUtils.getFileName yields a non-empty name, and
        // otherwise just the trimmed title; title must not be null because trim is called on it.
        // If getFileName returns "a.xml" and title is " Studio ", the result is "a.xml - Studio".
        StringBuffer titleBuffer = new StringBuffer();
        String name = FileUtils.getFileName(filename);
        if (name != null && name.length() > 0) {
            titleBuffer.append(name + " - ");
        }
        titleBuffer.append(title.trim());
        return titleBuffer.toString();
    }

    /**
     * Create the jFrame title.
     * @param frame JFrame
     * @param filename String
     * @return String
     */
    public static String createTitle(JFrame frame, String filename){
        // Without a frame the old title is empty, so nothing follows the name part.
        String oldTitle = "";
        if (frame != null) {
            oldTitle = frame.getTitle();
        }

        // Get the suffix
        String title = null;
        // The suffix is whatever follows the first " - ", and substring(index + 2) keeps its
        // leading space, which trim removes. Example: "old.xml - Cape" has the separator at 7,
        // leaving " Cape", then "Cape". A title with no separator is kept whole as the suffix.
        int index = oldTitle.indexOf(" - ");
        if (index == -1) {
            title = oldTitle;
        } else {
            title = oldTitle.substring(index + 2);
        }

        StringBuffer titleBuffer = new StringBuffer();
        // The title is assembled the same way as in createTitle(filename, title), so swapping the
        // file name keeps the application suffix.
        String name = FileUtils.getFileName(filename);
        if (name != null && name.length() > 0) {
            titleBuffer.append(name + " - ");
        }
        titleBuffer.append(title.trim());
        return titleBuffer.toString();
    }

    /**
     * Sets the jFrame's title.
     * @param frame JFrame
     * @param filename String
     */
    public static void setTitle(JFrame frame, String filename){
        if (frame != null) {
            frame.setTitle(createTitle(frame, filename));
        }
    }

    /**
     * Black marks an enabled titled border and grey a disabled one; only the title text colour
     * changes, and no component's enabled state is touched.
     */
    public static void setTitledBorderEnabled(Border border, boolean enabled){
        if (enabled) {
            setTitledBorderColor(border, Color.black);
        } else {
            setTitledBorderColor(border, Color.gray);
        }
    }

    public static void setTitledBorderColor(Border border, Color color){
		// Only borders shaped like the result of createTitledBorder, a compound with a
		// TitledBorder outside, are changed; any other border is left as it is, without error.
		if (border instanceof CompoundBorder){
			Border outsideBorder = ((CompoundBorder) border).getOutsideBorder();
			if (outsideBorder instanceof TitledBorder) {
			    ((TitledBorder) outsideBorder).setTitleColor(color);
			}
		}
    }

    /**
     * Creates a JFrame with the default height and width
     * containing a Component specified in the parameters.
     * @param name String
     * @param component Component
     * @return JFrame
     */
    public static JFrame createTestMainFrame(String name, final Component component){
        // The component fills the BorderLayout centre, because add without a constraint uses
        // CENTER; WindowCloseAndExit is attached as the window listener, and the frame is returned
        // without being shown.
        JFrame frame = new JFrame(name);
        frame.getContentPane().setLayout(new BorderLayout());
        frame.getContentPane().add(component);
        frame.setSize(DEFAULT_WIDTH, DEFAULT_HEIGHT);
        frame.addWindowListener(new WindowCloseAndExit(frame));
        return frame;
    }

    /**
     * Creates a JFrame with the height and width
     * specified containing a Component specified
     * in the parameters.
     * @param name String
     * @param width int
     * @param height int
     * @param component Component
     * @return JFrame
     */
    public static JFrame createTestMainFrame(String name, int width, int height, Component component){
        // The frame is built at the default size first, then resized to the requested width and
        // height.
        JFrame frame = createTestMainFrame(name, component);
        frame.setSize(width, height);
        return frame;
    }

    /**
     * Return the corrected insets.
     * @param window Window
     * @return Insets
     */
    public static Insets getInsets(Window window){
        // Only left and right are corrected; zero top or bottom insets are returned as reported.
        Insets insets = window.getInsets();
        if (insets.left == 0) {
            insets.left = INSET_LEFT;
        }
        if (insets.right == 0) {
            insets.right = INSET_RIGHT;
        }
        return insets;
    }

    /**
     * Return the main window.
     * If the container is null a new frame with the logo icon is created.
     * @param container Container
     * @return Window
     */
    public static Window getMainWindow(Container container){
        // Climbs the parent chain recursively and returns the first JFrame or JDialog; other
        // window types, such as a plain Frame, are passed over. When the chain ends without one,
        // each call creates a new, invisible frame carrying the logo icon, so callers get an owner
        // even for detached components.
        if (container == null) {
            JFrame frame = new JFrame();
            frame.setIconImage(ResourceUtils.getImage(CommonResourceBundle.getHandle().getResourceString("IMAGE_CAPESTUDIO_LOGO")));
            return frame;
        } else if (container instanceof JFrame) {
            return (JFrame) container;
        } else if (container instanceof JDialog) {
            return (JDialog) container;
        } else {
            return getMainWindow(container.getParent());
        }
    }

    /**
     * Make a nice panel with a label and component.
     * @param label JLabel
     * @param component JComponent
     * @return JPanel
     */
    public static JPanel getNameValuePanel(JLabel label, JComponent component){
        // The label sits above, a one-pixel strut fills the centre slot, and the component sits
        // below.
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(label, BorderLayout.NORTH);
        panel.add(Box.createHorizontalStrut(1),BorderLayout.CENTER);
        panel.add(component, BorderLayout.SOUTH);
        // A combo box takes an empty JTextField's preferred size so it lines up with text fields
        // in the same form; this fixes both its height and its width.
        if (component instanceof JComboBox) {
            Dimension d = new JTextField().getPreferredSize();
            component.setPreferredSize(d);
        }
        return panel;
    }

    /**
     * Gets the product's release string.
     *
     * @return A String extracted from productInfo
     */
    public static String getProductVersion(){
    	// Builds "<ABOUT_VERSION> <version> (<ABOUT_BUILD>: <build>)" from resource strings and
    	// the product identity, loading the identity once for each value. On any exception the
    	// error is logged, and the text appended so far, possibly empty, is returned instead of
    	// throwing.
    	StringBuffer productVersion = new StringBuffer();
        try {
	       	CommonResourceBundle resourceBundle = CommonResourceBundle.getHandle();
       		productVersion.append(resourceBundle.getResourceString("ABOUT_VERSION"));
       		productVersion.append(" ");
       		productVersion.append(ProductInfo.loadProductIdent().getProductVersion());
       		productVersion.append(" (").append(resourceBundle.getResourceString("ABOUT_BUILD")).append(": ");
       		productVersion.append(ProductInfo.loadProductIdent().getBuildNumber()).append(")");
        } catch(Exception ex) {
            logger.error("Unable to create version information.", ex);
        }
        return productVersion.toString();
    }

    public static void setDialogLocation(JDialog dialog, Point point){
    	// Example: point (200, 150) places the dialog at (210, 160).
    	dialog.setLocation(POINT_OFFSET + point.x, POINT_OFFSET + point.y);
    }

    public static void setDialogLocation(JDialog dialog, JDialog child){
		// The child is first grown by the parent's insets, then placed 10 pixels down and to the
		// right of the parent's top-left corner; a null parent changes nothing. Each call grows
		// the child again.
		if (dialog != null) {
			setDialogSize(child, getInsets(dialog));
            setDialogLocation(child, dialog.getLocation());
        }
    }

    public static void setDialogLocation(JFrame frame, JDialog child){
		if (frame != null) {
            // The child is centred over the frame and then shifted by POINT_OFFSET, so it sits
            // slightly down and to the right of centre; a null frame leaves it untouched.
            setDialogLocation(child, centerWindow(frame.getLocation(), frame.getSize(), child.getSize()));
        }
    }

    /**
     * Destructively set the dialog size accounting for the insets.
     * @param dialog JDialog
     * @param insets Insets
     */
    public static void setDialogSize(JDialog dialog, Insets insets){
    	// Example: a 400 by 300 dialog with insets of 4 left, 4 right, 23 top and 4 bottom becomes
    	// 408 by 327.
    	dialog.setSize(new Dimension(dialog.getWidth() + insets.left + insets.right,
                                     dialog.getHeight() + insets.bottom + insets.top));
    }

    public static void setEnability(JComboBox component, JButton button){
        setEnability(new JComboBox[] {component}, button);
    }

    /**
     * The button is enabled only when every non-null combo has a selected item whose text is
     * non-empty. A null or empty array and null entries count as satisfied, and the loop stops at
     * the first combo that fails. A null button makes the call do nothing.
     */
    public static void setEnability(JComboBox[] components, JButton button){
        if (button == null) {
            return;
        }

        boolean value = true;
        if (components != null && components.length > 0) {
            for (int i = 0; i < components.length && value; i++) {
                if (components[i] != null) {
                    value = value && (components[i].getSelectedItem() != null) &&
                                      (components[i].getSelectedItem().toString().length() > 0);
                }
            }
        }
        button.setEnabled(value);
    }

    public static void setEnability(JTextComponent component, JButton button){
        setEnability(new JTextComponent[] {component}, button);
    }

    /**
     * The same rule applies to text: the button is enabled only while every non-null component
     * holds at least one character, and a null or empty array enables it.
     */
    public static void setEnability(JTextComponent[] components, JButton button){
        if (button == null) {
            return;
        }

        boolean value = true;
        if (components != null && components.length > 0) {
            for (int i = 0; i < components.length && value; i++) {
                if (components[i] != null) {
                    value = value && components[i].getText().length() > 0;
                }
            }
        }
        button.setEnabled(value);
    }

    public static void setFontBold(JComponent component){
        Font font = component.getFont();
        // Building a new Font from name, style and size replaces the style outright, so bold
        // italic becomes plain bold, and other attributes of the old font are not carried over.
        Font newFont = new Font(font.getName(), Font.BOLD, font.getSize());
        component.setFont(newFont);
    }

    public static void setFontPlain(JComponent component){
        Font font = component.getFont();
        // Drops bold and italic alike, keeping the face and size.
        Font newFont = new Font(font.getName(), Font.PLAIN, font.getSize());
        component.setFont(newFont);
    }

    public static void setInformable(JTextArea textArea){
		// Uses the look and feel's panel background so the text area blends into its panel.
		setInformable(textArea, UIManager.getColor("Panel.background"));
    }

    public static void setInformable(JTextArea textArea, Color color){
        // Read-only, word-wrapped text with small margins, so the area reads as a wrapped message
        // rather than an input field.
        textArea.setTabSize(4);
		textArea.setWrapStyleWord(true);
		textArea.setLineWrap(true);
		textArea.setEditable(false);
		textArea.setMargin(new Insets(2, 5, 2, 5));
		textArea.setBackground(color);
    }

    public static void setInformable(EditorPane editorPane){
        setInformable(editorPane, UIManager.getColor("Panel.background"));
    }

    public static void setInformable(EditorPane editorPane, Color color){
        // For an editor pane only editability and background change; no wrapping or margin is set.
        editorPane.setEditable(false);
        editorPane.setBackground(color);
    }

    public static void setLookAndFeel(){
    	try {
            // The choice comes from the CS_LOOK_AND_FEEL system property: "windows" in any case
            // selects the platform's system look and feel, and anything else, including an unset
            // property, selects the cross-platform one.
            String lookAndFeel = System.getProperty("CS_LOOK_AND_FEEL", "");
            if (lookAndFeel.compareToIgnoreCase("windows") == 0) {
                UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            } else {
                // The look and feel is instantiated by reflection so the Metal theme can be set
                // before it is installed; Metal reads the current theme at installation, so a
                // theme set afterwards would not take effect without reinstalling.
                LookAndFeel lf =(LookAndFeel) Class.forName(UIManager.getCrossPlatformLookAndFeelClassName()).newInstance();
                if (lf instanceof MetalLookAndFeel) {
                    MetalLookAndFeel.setCurrentTheme(new BlueMetalTheme());
                }
                UIManager.setLookAndFeel(lf);
            }
        } catch (Exception ex) {
            // On failure the error is logged and the look and feel already installed stays in
            // place.
            logger.error("Error loading the look and feel.", ex);
        }
    }

    public static void setupMainWindow(Frame frame, String filename, String title, String imageName){
        // UI defaults from ui.properties go into UIManager before the look and feel is installed;
        // values put there take precedence over look-and-feel defaults, so they persist after
        // setLookAndFeel. The CSProperties handle is requested only for its effect, since the
        // result is discarded.
        UIManagerProperties.init();
        SSLUtils.initSSL();
        CSProperties.getHandle();
        setLookAndFeel();
        if (frame != null) {
            frame.setTitle(ComponentUtils.createTitle(filename, title));
            frame.setIconImage(ResourceUtils.getImage(imageName));
            // The size is set before centring because centerWindow reads the window's current
            // size.
            frame.setSize(new Dimension(DEFAULT_WIDTH, DEFAULT_HEIGHT));
        }
        // This runs even for a null frame, since centerWindow ignores null.
        ComponentUtils.centerWindow(frame);
    }

    public static void setupMainWindow(Dialog dialog, String filename, String title, String imageName){
        UIManagerProperties.init();
        SSLUtils.initSSL();
        CSProperties.getHandle();
        setLookAndFeel();
        if (dialog != null) {
            dialog.setTitle(ComponentUtils.createTitle(filename, title));
            // The icon is set on the owning Frame, not on the dialog, so a dialog whose parent is
            // not a Frame gets no icon.
            if (dialog.getParent() instanceof Frame) {
                ((Frame) dialog.getParent()).setIconImage(ResourceUtils.getImage(imageName));
            }
            dialog.setSize(new Dimension(DEFAULT_WIDTH, DEFAULT_HEIGHT));
        }
        ComponentUtils.centerWindow(dialog);
    }

    /**
     * Tie a text component to a button.
     * Also set the selection's enability.
     * @param component JComboBox
     * @param button Button
     */
    public static void tieComponentToButton(JComboBox component, Button button){
        tieComponentToButton(new JComboBox[] {component}, button);
    }

    /**
     * Tie a text component to a button.
     * Also set the selection's enability.
     * @param components JComboBox[]
     * @param button Button
     */
    public static void tieComponentToButton(final JComboBox[] components, final Button button){
        // Nothing is wired for a null or empty array or a null button. The button's enabled state
        // is not computed here, so callers must call setEnability once to set the initial state.
        if (components == null || components.length == 0 || button == null) {
            return;
        }

        for (int i = 0 ; i < components.length; i++) {
            if (components[i] == null) {
                continue;
            }
            // An editable combo takes typing in its editor component. When that component is a
            // text component, caret moves and Delete recheck the button against that one editor's
            // text only, not against the other combos, and Enter fires the button.
            Component comp = components[i].getEditor().getEditorComponent();
            if (comp instanceof JTextComponent) {
                ((JTextComponent) comp).addCaretListener(
                    new CaretListener() {
                        public void caretUpdate(CaretEvent e) {
                            ComponentUtils.setEnability((JTextComponent) comp, button);
                        }
                });
                comp.addKeyListener(
                    new KeyAdapter() {
                        public void keyPressed(KeyEvent e) {
                            if (e.getKeyChar() == KeyEvent.VK_ENTER) {
                                button.createAndFireActionEvent();
                            }
                        }
                        public void keyReleased(KeyEvent e) {
                            if (e.getKeyChar() == KeyEvent.VK_DELETE) {
                                ComponentUtils.setEnability((JTextComponent) comp, button);
                            }
                        }
                });
            }
            // A final copy lets the anonymous listener capture the current combo; the listeners on
            // the combo itself recheck its selected item on Delete and fire the button on Enter.
            final JComboBox mainComp = components[i];
            components[i].addKeyListener(
                new KeyAdapter() {
                    public void keyPressed(KeyEvent e) {
                        if (e.getKeyChar() == KeyEvent.VK_ENTER) {
                            button.createAndFireActionEvent();
                        }
                    }
                    public void keyReleased(KeyEvent e) {
                        if (e.getKeyChar() == KeyEvent.VK_DELETE) {
                            ComponentUtils.setEnability(mainComp, button);
                        }
                    }
            });
        }
    }

    /**
     * Tie a text component to a button.
     * Also set the text enability.
     * @param component JTextComponent
     * @param button Button
     */
    public static void tieTextComponentToButton(JTextComponent component, Button button){
        tieTextComponentToButton(new JTextComponent[] {component}, button);
    }

    /**
     * Tie a text component to a button.
     * Also set the text enability.
     * @param components JTextComponent[]
     * @param button Button
     */
    public static void tieTextComponentToButton(final JTextComponent[] components, final Button button){
        // As in tieComponentToButton, nothing is wired for empty input, and the caller must set
        // the initial enabled state.
        if (components == null || components.length == 0 || button == null) {
            return;
        }

        for (int i = 0 ; i < components.length; i++) {
            if (components[i] == null) {
                continue;
            }
            final JTextComponent comp = components[i];
            // Each caret move rechecks the whole array, so the button stays disabled while any
            // tied field is empty.
            comp.addCaretListener(
                new CaretListener() {
                    public void caretUpdate(CaretEvent e) {
                        ComponentUtils.setEnability(components, button);
                    }
            });
            // Enter fires the button through createAndFireActionEvent, and releasing Delete
            // rechecks all tied fields.
            comp.addKeyListener(
                new KeyAdapter() {
                    public void keyPressed(KeyEvent e) {
                        if (e.getKeyChar() == KeyEvent.VK_ENTER) {
                            button.createAndFireActionEvent();
                        }
                    }
                    public void keyReleased(KeyEvent e) {
                        if (e.getKeyChar() == KeyEvent.VK_DELETE) {
                            ComponentUtils.setEnability(components, button);
                        }
                    }
            });
        }
    }
}

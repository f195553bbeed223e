/*
 * Shows a modal 600 by 600 dialog describing either a UDDI business entity or a business service,
 * passed in as an untyped object. Each constructor runs the same steps in order: jbInit builds the
 * layout and sizes the window, that size is read back to centre it, and init picks a details panel
 * by the object's runtime type. The heading label, details area and Close button sit in the north,
 * centre and south of one bordered panel. The Close button disposes the dialog, and main opens it
 * for a sample service.
 */
package com.jalmedex.capestudio.uddibrowser.gui;

import com.jalmedex.capestudio.common.gui.Button;
import com.jalmedex.capestudio.uddibrowser.gui.util.UDDIBrowserResourceBundle;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

import org.uddi4j.datatype.business.BusinessEntity;
import org.uddi4j.datatype.service.BusinessService;

/**
 * A failure while building is logged rather than thrown, so a caller still gets a dialog back even
 * when construction stopped part way.
 */
public class CC_DetailsDialog extends JDialog {
    static private final Logger logger = LogControl.getLogger(CC_DetailsDialog.class);
    /**
     * Loaded in jbInit and read again by init, so jbInit has to run before init.
     */
    private UDDIBrowserResourceBundle resourceBundle;

    /**
     * Applied by setSize in jbInit; the constructors then read it back through getSize to work out
     * the centred position.
     */
    static private final int FRAME_WIDTH = 600;
    static private final int FRAME_HEIGHT = 600;

    private BorderLayout detailsDialogBorderLayout = new BorderLayout();
    private JPanel mainJPanel = new JPanel();
    private BorderLayout mainPanelBorderLayout = new BorderLayout();
    private BorderLayout labelJPanelBorderLayout = new BorderLayout();
    private BorderLayout detailsJPanelBorderLayout = new BorderLayout();
    private BorderLayout buttonEastJPanelBorderLayout = new BorderLayout();
    private BorderLayout buttonJPanelBorderLayout = new BorderLayout();

    private JPanel labelJPanel = new JPanel();
    private JLabel detailsJLabel = new JLabel();
    private JPanel detailsJPanel = new JPanel();

    /** The main Close/Cancel button. */
    private Button closeButton = new Button();
    private JPanel buttonJPanel = new JPanel();
    private JPanel buttonEastJPanel = new JPanel();

    // Details panels for business and service
    private CC_BusinessDetails businessDetails;
    /**
     * At most one of these two is assigned, by init, according to the type of the details object;
     * both stay null for null or any other type.
     */
    private CC_ServiceDetails serviceDetails;

    private Border mainBorder;
    private Border labelBorder;
    private Border buttonBorder;

    public CC_DetailsDialog(JFrame parent, Object details) {
        super(parent);
        try {
            // Must run first, because it sets the size that the centring step reads and loads the
            // resource bundle that init uses.
            jbInit();

            // Centre the dialog box.
            Dimension position = ComponentHelper.centerWindow(getSize());

            // Finally set the location of the dialog.
            setLocation(position.width, position.height);

            // Initialise the component and set the values.
            init(details);
        } catch(Exception ex) {
            // Only logged, so the returned dialog may lack its details panel or its position.
            logger.error("Exception creating " + getClass().getName(), ex);
        }
    }

    /**
     * Same steps as the frame constructor, but owned by another dialog so a details view can be
     * opened from within a dialog.
     */
    public CC_DetailsDialog(JDialog parent, Object details) {
        super(parent);
        try {
            jbInit();

            // Centre the dialog box.
            Dimension position = ComponentHelper.centerWindow(getSize());

            // Finally set the location of the dialog.
            setLocation(position.width, position.height);

            // Initialise the component and set the values.
            init(details);
        } catch(Exception ex) {
            logger.error("Exception creating " + getClass().getName(), ex);
        }
    }

    /** Initializes and builds the GUI. */
    private void jbInit() throws Exception {
        resourceBundle = UDDIBrowserResourceBundle.getHandle();
        
        // Empty border insets are top, left, bottom, right in pixels; 2,8,4,8 leaves 8 pixels on
        // each side and a little more below than above.
        mainBorder = BorderFactory.createEmptyBorder(2,8,4,8);
        labelBorder = BorderFactory.createEmptyBorder(4,0,4,0);
        buttonBorder = BorderFactory.createEmptyBorder(4,0,2,0);

        setSize(FRAME_WIDTH, FRAME_HEIGHT);
        // Being modal, show() blocks its caller until the Close button disposes the dialog.
        setModal(true);
        setTitle(resourceBundle.getResourceString("DIALOG_TITLE_DETAILS"));

        getContentPane().setLayout(detailsDialogBorderLayout);
        labelJPanel.setBorder(labelBorder);
        buttonJPanel.setBorder(buttonBorder);

        // Main panel.
        getContentPane().add(mainJPanel, BorderLayout.CENTER);
        mainJPanel.setLayout(mainPanelBorderLayout);
        mainJPanel.setBorder(mainBorder);

        // Label panel.
        labelJPanel.setLayout(labelJPanelBorderLayout);
        detailsJLabel.setFont(ComponentHelper.CC_BIG_LABEL_FONT);
        detailsJLabel.setForeground(ComponentHelper.CC_LABEL_COLOR);
        // Plain heading text; init replaces it with this text plus a type word, and leaves it as
        // is for null or unrecognised details.
        detailsJLabel.setText(resourceBundle.getResourceString("LABEL_SELECTED_DETAILS"));
        labelJPanel.add(detailsJLabel, BorderLayout.WEST);

        detailsJPanel.setLayout(detailsJPanelBorderLayout);

        // Button panel.
        buttonEastJPanel.setLayout(buttonEastJPanelBorderLayout);
        buttonJPanel.setLayout(buttonJPanelBorderLayout);

        closeButton.setText(resourceBundle.getResourceString("BUTTON_TEXT_CLOSE"));

        // Putting the button in the west of a panel that sits in the east keeps it at its
        // preferred width against the right edge.
        buttonEastJPanel.add(closeButton, BorderLayout.WEST);
        buttonJPanel.add(buttonEastJPanel, BorderLayout.EAST);

        // Add action listener.
        closeButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                closeButtonActionPerformed();
            }
        });
        mainJPanel.add(labelJPanel, BorderLayout.NORTH);
        mainJPanel.add(detailsJPanel, BorderLayout.CENTER);
        mainJPanel.add(buttonJPanel, BorderLayout.SOUTH);
    }

    /**
     * For a BusinessEntity the label becomes the heading, a space and the business word, and a
     * CC_BusinessDetails fills the centre; a BusinessService gives the services word and a
     * CC_ServiceDetails instead.
     */
    private void init(Object details) {
        // If the object to display details for is null, just return.
        if (details == null)
            return;

        // Set the main label text.
        String base = resourceBundle.getResourceString("LABEL_SELECTED_DETAILS");

        if (details instanceof BusinessEntity) {
            detailsJLabel.setText(base
                    + " "
                    + resourceBundle.getResourceString("LABEL_BUSINESS"));

            businessDetails = new CC_BusinessDetails((BusinessEntity) details);
            detailsJPanel.add(businessDetails, java.awt.BorderLayout.CENTER);
        } else if (details instanceof BusinessService) {
            detailsJLabel.setText(base
                    + " "
                    + resourceBundle.getResourceString("LABEL_SERVICES"));

            serviceDetails = new CC_ServiceDetails((BusinessService) details);
            detailsJPanel.add(serviceDetails, java.awt.BorderLayout.CENTER);
        }
    }

    /**
     * Cancels the dialog.
     */
    private void cancel() {
        // Releases the dialog's window resources, which lets the blocked modal show() call return.
        dispose();
    }

    private void closeButtonActionPerformed() {
        cancel();
    }

    // For testing purposes only.
    public static void main(String[] args) {
        String OPENER_FRAME_NAME = "Acme Details Dialog";

        JPanel detailsJPanel = new JPanel();
        Button detailsButton = new Button();
        detailsButton.setText("Details");
        detailsJPanel.add(detailsButton, null);

        final JFrame frame = ComponentHelper.createMainFrame(OPENER_FRAME_NAME, detailsJPanel);
        frame.show();

        detailsButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Holds only a name, a business key and a service key, enough to send init down
                // its BusinessService branch.
                BusinessService service = new BusinessService();
                service.setName("Airport Weather Check");
                service.setBusinessKey("5e4b4cda-3448-4b88-ace1-8584d43b7703");
                service.setServiceKey("55c48719-52dc-49d2-9a74-7c01383771b7");

                CC_DetailsDialog details = new CC_DetailsDialog(frame, service);
                details.show();
            }
        });

    }

} // CC_DetailsDialog

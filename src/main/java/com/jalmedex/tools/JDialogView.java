/*
 * Shows a modal dialog around a JPanelView with an OK and a Cancel button, and moves values
 * between the view and a ToolModel. Opening the dialog loads the model into the view and decides
 * whether OK starts enabled, using the view's validator or, if requested, the first property
 * change. Closing through OK stores the view back into the model; Cancel or any other close leaves
 * the model untouched. Titles and button labels come either as plain strings or from a
 * ResourceBundle, under keys built from a property prefix.
 */
package com.jalmedex.tools;

import com.jalmedex.capestudio.common.gui.util.ComponentUtils;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.border.Border;

public class JDialogView extends JDialog {

    /**
     * Resource key whose value's first character joins the property prefix to the Title, OK and
     * Cancel suffixes.
     */
    private static final String SEP_ID = "resource_name_seperator";

    public static final String OK        = "OK";
    public static final String CANCEL    = "Cancel";

    public static final String TITLE     = "Title";

    private static final int space = 6;
    private static final Insets insets = new Insets(space, space, space, space);
    private static final Dimension horizdim = new Dimension(6, 0);


    // Members
    private JPanelView view;
    private ToolModel model;
    private JButton okbutton;
    /**
     * When true and the view has no validator, OK stays disabled until the view reports its first
     * property change.
     */
    private boolean usePropertyListener;
    private PropertyChangeAction propertylistener;
    /**
     * Set by the button actions just before hiding, and reset to null each time the dialog opens.
     */
    private String closeId = null;

    private char sep;
    private ButtonBar bar;

    private static final Logger logger = LogControl.getLogger(JDialogView.class);
    public JDialogView(final Frame parent,
                       final JPanelView view,
                       final ToolModel model,
                       final String title) {
        // Every constructor passes true, making the dialog modal, so setVisible(true) blocks the
        // caller until the dialog is hidden.
        super(parent, true);
        this.view = view;
        this.model = model;
        this.usePropertyListener = false;
        this.layoutView(view, title, JDialogView.OK, JDialogView.CANCEL);
    }


    public JDialogView(final Dialog parent,
                       final JPanelView view,
                       final ToolModel model,
                       final String title) {
        super(parent, true);
        this.view = view;
        this.model = model;
        this.usePropertyListener = false;
        this.layoutView(view, title, JDialogView.OK, JDialogView.CANCEL);
    }


    public JDialogView(final Frame parent,
                       final JPanelView view,
                       final ToolModel model,
                       final String property,
                       final ResourceBundle resources) {
        super(parent, true);
        this.view = view;
        this.model = model;
        this.usePropertyListener = false;
        this.layoutView(view, property, resources);
    }


    public JDialogView(final Dialog parent,
                       final JPanelView view,
                       final ToolModel model,
                       final String property,
                       final ResourceBundle resources) {
        super(parent, true);
        this.view = view;
        this.model = model;
        this.usePropertyListener = false;
        this.layoutView(view, property, resources);
    }



    /**
     * Returns OK or CANCEL after a button close, or null if the dialog was closed some other way,
     * such as the window's close box.
     */
    public String getCloseStatus() {
        return closeId;
    }

    public void setBorderOnView(final Border border){
        this.view.setBorder(border);
    }

    private void layoutView(final JPanelView view, final String title, final String oktext, final String canceltext) {
        this.layoutView(view, title,
                        new OkAction(this, oktext),
                        new CancelAction(this, canceltext));
    }


    /**
     * Builds three keys from the property and the separator. With separator "-" and property
     * "settings", it looks up "settings-Title" for the title and passes "settings-OK" and
     * "settings-Cancel" to the button actions. A missing key makes ResourceBundle.getString throw
     * MissingResourceException.
     */
    private void layoutView(final JPanelView view, final String property, final ResourceBundle resources) {
        sep = resources.getString(SEP_ID).charAt(0);
        this.layoutView(view, resources.getString(new StringBuffer().append(property).append(sep).append(TITLE).toString()),
                        new OkAction(this, new StringBuffer().append(property).append(sep).append(OK).toString(), resources),
                        new CancelAction(this, new StringBuffer().append(property).append(sep).append(CANCEL).toString(), resources));
    }


    private void layoutView(final JPanelView view,
                            final String title,
                            final Action ok,
                            final Action cancel) {
        this.setTitle(title);
        final Container dialog = this.getContentPane();
        dialog.setLayout(new GridBagLayout());
        final GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor     = GridBagConstraints.NORTHWEST;
        gbc.insets     = insets;
        gbc.gridx      = 0;
        gbc.gridy      = 0;
        gbc.weightx    = 1.0;
        gbc.weighty    = 1.0;
        gbc.fill       = GridBagConstraints.BOTH;
        dialog.add(view, gbc);

        // The OK button is kept in a field because setVisible and PropertyChangeAction enable and
        // disable it.
        this.okbutton = new JButton(ok);
        final JButton[] buttons = {this.okbutton, new JButton(cancel)};
        this.bar = new ButtonBar(horizdim);
        this.bar.add(buttons, new int[]{1, 1}, new int[]{3, 3});
        gbc.gridx      = 0;
        gbc.gridy++;
        gbc.weightx    = 1.0;
        gbc.weighty    = 0.0;
        gbc.fill       = GridBagConstraints.HORIZONTAL;
        gbc.insets.top = 0;
        dialog.add(this.bar, gbc);
        this.pack();
        this.setResizable(false);
        ComponentUtils.centerWindow(this);
    }


    public ButtonBar getButtonBar(){
        return bar;
    }


    public JPanelView getView() {
        return view;
    }


    public boolean usePropertyListener() {
        return usePropertyListener;
    }


    public void setUsePropertyListener(final boolean usePropertyListener) {
        this.usePropertyListener = usePropertyListener;
    }


    public void setVisible(final boolean b){
        if (b) {
            // Clears the previous close status so that a later non-button close reports null
            // instead of a stale value.
            closeId = null;
            // The view is filled from the model on every opening, before validation runs on it.
            this.view.load(model);
            boolean enable = true;
            final ToolModelValidator validator = this.view.getValidator();
            if (validator != null) {
                try {
                    // Validates the view's own model, not the dialog's model. A validator that
                    // throws leaves OK disabled, and the exception is logged only when debug
                    // logging is on.
                    enable = validator.validate(this.view.getModel());
                } catch (final Exception exc) {
                    if (logger.isDebugEnabled()) logger.error("while validating", exc);
                    enable = false;
                }
                // One PropertyChangeAction is created lazily and reused on later openings. Its
                // constructor disables OK, but the setEnabled call below sets the final state.
                if (this.propertylistener == null) this.propertylistener = new PropertyChangeAction();
                // With a validator, the listener keeps OK in step with each validModel or
                // invalidModel event while the dialog is open.
                this.view.addValidateListener(this.propertylistener);
            } else if (this.usePropertyListener) {
                // Without a validator but with usePropertyListener set, OK starts disabled and the
                // listener enables it on the first property change.
                enable = false;
                if (this.propertylistener == null) this.propertylistener = new PropertyChangeAction();
                this.view.addPropertyChangeListener(this.propertylistener);
            }
            this.okbutton.setEnabled(enable);

        } else {

            // closeId only ever holds the OK constant, the CANCEL constant or null, so the
            // identity test picks out an OK close; only then are the view's values stored into the
            // model.
            if (closeId == JDialogView.OK) {
                view.store(model);
            }

            // Removes whichever kind of listener setVisible(true) added, choosing by the same
            // validator test.
            if (this.view.getValidator() != null) {
                this.view.removeValidateListener(this.propertylistener);
            } else {
                this.view.removePropertyChangeListener(this.propertylistener);
            }
        }
        // The super call comes last, so the view is loaded and OK set before a modal show blocks.
        // On hiding, the model is stored before the blocked caller resumes.
        super.setVisible(b);
    }



    private static class CancelAction extends ResourceAction {

        private final JDialogView dialog;

        private CancelAction(final JDialogView dialog, final String name) {
            super(name);
            this.dialog = dialog;
        }

        private CancelAction(final JDialogView dialog, final String property, final ResourceBundle resources) {
            super(property, resources);
            this.dialog = dialog;
        }

        /**
         * Records CANCEL and hides the dialog; the model is not stored.
         */
        public void actionPerformed(final ActionEvent e) {
            dialog.closeId = JDialogView.CANCEL;
            dialog.setVisible(false);
        }
    }



    private static class OkAction extends ResourceAction {

        private final JDialogView dialog;

        private OkAction(final JDialogView dialog, final String name) {
            super(name);
            this.dialog = dialog;
        }

        private OkAction(final JDialogView dialog, final String property, final ResourceBundle resources) {
            super(property, resources);
            this.dialog = dialog;
        }

        /**
         * Records OK before hiding, so that setVisible(false) stores the view into the model.
         */
        public void actionPerformed(final ActionEvent e) {
            dialog.closeId = JDialogView.OK;
            dialog.setVisible(false);
        }
    }



    /**
     * Serves two roles: as a validate listener it tracks validity, and as a property change
     * listener it enables OK once.
     */
    private class PropertyChangeAction implements PropertyChangeListener, ValidateListener {

        private PropertyChangeAction(){
            JDialogView.this.okbutton.setEnabled(false);
        }

        public void propertyChanged(final PropertyChangeEvent e) {
            JDialogView.this.okbutton.setEnabled(true);
            // Removing itself makes the enable one-shot: later property changes no longer reach
            // this listener.
            JDialogView.this.view.removePropertyChangeListener(this);
        }

        public void invalidModel(final ValidateEvent event) {
            JDialogView.this.okbutton.setEnabled(false);
        }

        public void validModel(final ValidateEvent event) {
            JDialogView.this.okbutton.setEnabled(true);
        }
    }



    /**
     * Opens a sample dialog holding a text area, with the class name as its title and an empty
     * MapToolModel.
     */
    public static void main(final String args[]) {
        final JPanelView view = new JPanelView();
        view.setLayout(new BorderLayout());
        view.add(view.createJTextArea("dummy"), BorderLayout.CENTER);



        final Frame f = new Frame();
        final JDialogView dialog = new JDialogView(f, view, new MapToolModel(), JDialogView.class.getName());
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        dialog.setResizable(true);
        dialog.setVisible(true);
    }
}

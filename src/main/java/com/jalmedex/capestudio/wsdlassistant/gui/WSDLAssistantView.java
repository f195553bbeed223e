/*
 * Builds the Swing form that collects settings for generating code from a WSDL and stores the
 * choices in a SwingToolModel under keys such as WSDL_FILE, GENERATION_TYPE and ENDPOINTS. The
 * short constructors chain to the full one, which hands the model and a WSDLAssistantValidator to
 * the superclass and then lays the form out through jbInit and the add methods, all sharing one
 * GridBagConstraints. The generation-type panel uses a CardLayout, with one card per generation
 * type name. When run standalone, a radio group's DisplayPanelAction writes GENERATION_TYPE and
 * switches the card. BrowseUddiAction copies a chosen service's endpoints and WSDL into the model.
 * When isNewTask is false, the WSDL and output fields are read-only and their browse actions are
 * disabled.
 */
package com.jalmedex.capestudio.wsdlassistant.gui;

import com.jalmedex.capestudio.uddibrowser.client.RequiredServiceInfo;
import com.jalmedex.capestudio.uddibrowser.gui.UDDIBrowserDialog;
import com.jalmedex.capestudio.wsdlassistant.WSDLAssistantConstants;
import com.jalmedex.capestudio.wsdlassistant.WSDLAssistantResourceBundle;
import com.jalmedex.capestudio.wsdlassistant.WSDLAssistantUtils;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;
import com.jalmedex.tools.JPanelView;
import com.jalmedex.tools.ResourceAction;
import com.jalmedex.tools.SwingToolModel;
import com.jalmedex.tools.ToolModelValidator;
import com.jalmedex.tools.ToolsFileFilter;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.ResourceBundle;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

public class WSDLAssistantView extends JPanelView
{
   private static final Logger logger = LogControl.getLogger (WSDLAssistantView.class);

   private JFrame                     _parent;
   private WSDLAssistantResourceBundle _resources;
   private JFileChooser               _chooser;

   private JTextField _wsdlFileText;
   private JTextField _outputDirectoryText;
   private JTextField _mapFileText;

   private JPanel     _generationTypePanel = new JPanel ();

   private boolean    _standalone;
   private boolean    _isNewTask;

   public WSDLAssistantView (JFrame parent, boolean standalone)
   {
      this (parent, new SwingToolModel (), standalone);
   }

   public WSDLAssistantView (JFrame parent, SwingToolModel model, boolean standalone)
   {
      // Passing an empty generation type makes jbInit fall back to WSDL_2_JAVA_SERVER.
      this (parent, WSDLAssistantUtils.getResources(), model, "", getStartDir(), standalone, true);
   }

   public WSDLAssistantView (JFrame parent, WSDLAssistantResourceBundle resources, SwingToolModel model, String generationType, File startdir, boolean standalone, boolean isNewTask)
   {
      // The validator reads GENERATION_TYPE from the model before jbInit sets the default, so it
      // sees whatever the passed model already holds.
      super (model, new WSDLAssistantValidator((String)model.get("GENERATION_TYPE")));

      _parent     = parent;
      _resources  = resources;
      _standalone = standalone;
      _isNewTask  = isNewTask;
      _chooser    = createJFileChooser(startdir);

      // Any failure while building the layout is only printed to stderr, so the constructor still
      // returns, possibly with a partly built panel.
      try
      {
         jbInit (generationType);
      }
      catch (Throwable t)
      {
         t.printStackTrace (System.err);
      }
   }

   /**
    * GENERATION_TYPE must be set in the model before addGenerationTypePanels runs, because that
    * method reads it to pick the single card in non-standalone mode and to choose the card shown
    * first.
    */
   private void jbInit (String generationType) throws Exception
   {
      setLayout (new GridBagLayout ());

      GridBagConstraints gbc = new GridBagConstraints ();
      gbc.anchor  = GridBagConstraints.NORTHWEST;
      gbc.fill    = GridBagConstraints.HORIZONTAL;
      gbc.weightx = 1;
      gbc.weighty = 0;
      gbc.insets  = new Insets(0, 0, 0, 0);

      // we're using gridy to track the grouping of components, so don't want to
      // have it automatically assigned.
      gbc.gridy = -1;

      // each row has 3 columns
      gbc.gridwidth = 3;
      gbc.insets.right = 0;

      addWSDLFile       (gbc);
      addOutputDirectory(gbc);
      addIgnoreValidationErrorsCheckbox(gbc);

      // The checkbox row set ipady to 10, and this reset keeps that padding off the radio group
      // and card panel rows.
      gbc.ipady = 0;

      ResourceAction generationTypeActions[] =
      {
         new DisplayPanelAction(this, "WSDL_2_JAVA_SERVER"),
         new DisplayPanelAction(this, "WSDL_2_JAVA_CLIENT"),
         new DisplayPanelAction(this, "WSDL_2_WEB_CLIENT")
      };

      JLabel    generationTypeLabel   = JPanelView.createJLabel(_resources.getResourceString("GENERATION_TYPE_LABEL"));
      generationTypeLabel.setToolTipText(_resources.getResourceString("GENERATION_TYPE_TIP"));
      Component generationTypeButtons = createRadioGroup("GENERATION_TYPE", generationTypeLabel, generationTypeActions, 0);

      // set default generation type
      if ((generationType == null) || generationType.equals(""))
         model.set("GENERATION_TYPE", "WSDL_2_JAVA_SERVER");
      else
         model.set("GENERATION_TYPE", generationType);

      // In non-standalone mode the radio group is built but never added, so the user cannot change
      // the generation type.
      if ( _standalone )
      {
         gbc.gridx = 0;
         gbc.gridy ++;
         add (generationTypeButtons, gbc);
      }

      addGenerationTypePanels(gbc);
   }

   private void addWSDLFile (GridBagConstraints gbc)
   {
      // The label row still spans three columns from jbInit's gridwidth. The field, browse button
      // and UDDI button then take columns 0, 1 and 2 of the next row.
      gbc.insets = new Insets(0, 0, 6, 0);

      gbc.gridy ++;
      gbc.gridx    = 0;
      gbc.weightx  = 1;
      add (createJLabel(_resources.getResourceString("WSDL_FILE_LABEL")), gbc);

      _wsdlFileText = createJTextField ("WSDL_FILE");
      if ( ! _isNewTask )
         setNonEditable(_wsdlFileText);

      _wsdlFileText.setToolTipText(_resources.getResourceString("WSDL_FILE_TIP"));

      gbc.gridwidth = 1;
      gbc.insets.right = 6;
      gbc.insets.bottom = 6;

      gbc.gridy ++;
      gbc.gridx    = 0;
      gbc.weightx  = 1;
      add (_wsdlFileText, gbc);

      // The WSDL browse action has its own JFileChooser; the other browse actions share one, each
      // add method reconfigures its title, mode and filter, and the last call made during setup is
      // what stays in effect.
      JFileChooser wsdlChooser = createJFileChooser(_chooser.getCurrentDirectory());
      wsdlChooser.setDialogTitle     (_resources.getResourceString("BROWSE_WSDL_FILE_DIALOG_TITLE"));
      wsdlChooser.setFileSelectionMode (JFileChooser.FILES_ONLY);
      wsdlChooser.setMultiSelectionEnabled(false);
      // Restricts the dialog to files with the wsdl extension.
      wsdlChooser.setFileFilter(new ToolsFileFilter("wsdl"));

      Action browseFile = new AddFileToFieldAction (
         "BROWSE_WSDL_ACTION", _resources.getSimpleBundle(), _wsdlFileText, wsdlChooser, true);

      // For an existing task, both ways of replacing the WSDL are disabled to match the read-only
      // field.
      if ( ! _isNewTask )
         browseFile.setEnabled(false);

      Action browseUddi = new BrowseUddiAction(this, _resources.getSimpleBundle(), _wsdlFileText);

      if ( ! _isNewTask )
         browseUddi.setEnabled(false);

      gbc.gridwidth = 1;
      gbc.gridx++;
      gbc.weightx = 0;
      add (createJButton (browseFile, true), gbc);

      gbc.insets.right = 0;
      gbc.gridx++;
      gbc.weightx = 0;
      add (createJButton (browseUddi, true), gbc);
   }

   private void addOutputDirectory (GridBagConstraints gbc)
   {
      gbc.insets = new Insets(0, 0, 6, 0);

      gbc.gridy ++;
      gbc.gridx    = 0;
      gbc.weightx  = 1;
      add (createJLabel(_resources.getResourceString("OUTPUT_DIRECTORY_LABEL")), gbc);

      // The 20 is the preferred column count of the text field.
      _outputDirectoryText = createJTextField ("OUTPUT_DIRECTORY", 20);
      if ( ! _isNewTask )
         setNonEditable(_outputDirectoryText);

      _outputDirectoryText.setToolTipText(_resources.getResourceString("OUTPUT_DIRECTORY_TIP"));

      // The field spans columns 0 and 1, and the button goes after it. For example, gridx =
      // gridwidth (2) places the button in column 2, and gridwidth then drops to 1.
      gbc.gridwidth = 2;

      gbc.gridy ++;
      gbc.gridx    = 0;
      gbc.weightx  = 1;
      gbc.insets.right = 6;
      add (_outputDirectoryText, gbc);

      // These settings change the shared chooser, so other actions that use _chooser, such as
      // JavaPanel's, see whatever was configured last.
      _chooser.setDialogTitle         (_resources.getResourceString("BROWSE_OUTPUT_DIRECTORY_DIALOG_TITLE"));
      // DIRECTORIES_ONLY applies to the shared chooser only; the WSDL file keeps its own chooser.
      _chooser.setFileSelectionMode   (JFileChooser.DIRECTORIES_ONLY);
      _chooser.setMultiSelectionEnabled(false);

      Action browseOutput = new AddFileToFieldAction (
         "BROWSE_OUTPUT_DIRECTORY_ACTION", _resources.getSimpleBundle(), _outputDirectoryText, _chooser, true);

      if ( ! _isNewTask )
         browseOutput.setEnabled(false);

      gbc.insets.right = 0;
      gbc.gridx = gbc.gridwidth;
      gbc.gridwidth = 1;
      gbc.weightx = 0;
      add (createJButton (browseOutput, true), gbc);
   }

   private void addIgnoreValidationErrorsCheckbox (GridBagConstraints gbc)
   {
      JCheckBox ignoreValidationErrors = createJCheckBox(new ResourceAction("IGNORE_VALIDATION_ERRORS", _resources.getSimpleBundle()), false);

      gbc.gridx = 0;
      gbc.gridy ++;

      gbc.weightx = 1;
      // A gridwidth of 0 is GridBagConstraints.REMAINDER, so the checkbox spans to the end of its
      // row.
      gbc.gridwidth = 0;
      gbc.ipady = 10;

      add(ignoreValidationErrors, gbc);
   }

   /**
    * Adds a label row and then a row holding a field that spans two columns plus a browse button
    * in column 2. The shared chooser is reconfigured for single map files.
    */
   private void addMapFile (GridBagConstraints gbc)
   {
      gbc.insets = new Insets(0, 0, 6, 0);

      gbc.gridx    = 0;
      gbc.weightx  = 1;
      gbc.gridy ++;
      add (createJLabel(_resources.getResourceString("MAP_FILE_LABEL")), gbc);

      _mapFileText = createJTextField ("MAP_FILE");
      _mapFileText.setToolTipText(_resources.getResourceString("MAP_FILE_TIP"));

      gbc.gridwidth = 2;
      gbc.gridy ++;
      gbc.insets.right = 6;
      add (_mapFileText, gbc);

      _chooser.setDialogTitle       (_resources.getResourceString("BROWSE_MAP_FILE_DIALOG_TITLE"));
      _chooser.setFileSelectionMode   (JFileChooser.FILES_ONLY);
      _chooser.setMultiSelectionEnabled(false);
      _chooser.setFileFilter(new ToolsFileFilter("map"));

      Action browseMap = new AddFileToFieldAction (
         "BROWSE_MAP_ACTION", _resources.getSimpleBundle(), _mapFileText, _chooser, true);

      gbc.insets.right = 0;
      gbc.gridx = gbc.gridwidth;
      gbc.gridwidth = 1;
      gbc.weightx = 0;
      add (createJButton (browseMap, true), gbc);
   }

   /**
    * Card names are the generation type strings, so layout.show with the model's GENERATION_TYPE
    * picks the matching card. CardLayout.show does nothing if no card has that name.
    */
   private void addGenerationTypePanels (GridBagConstraints gbc)
   {
      CardLayout layout = new CardLayout();
      _generationTypePanel.setLayout(layout);
      _generationTypePanel.setBorder(BorderFactory.createEtchedBorder());

      // Standalone mode needs all three cards so the radio group can switch between them.
      // Otherwise only the model's current type gets a card.
      if (_standalone)
      {
         addTypeSpecificView("WSDL_2_JAVA_SERVER");
         addTypeSpecificView("WSDL_2_JAVA_CLIENT");
         addTypeSpecificView("WSDL_2_WEB_CLIENT");
      }
      else
         addTypeSpecificView((String)model.get("GENERATION_TYPE"));

      //layout panels
      gbc.gridx = 0;
      gbc.gridy ++;
      gbc.gridwidth = 3;
      // A gridheight of REMAINDER, together with fill BOTH and weighty 1, lets the card panel take
      // all the spare vertical space below the fixed rows.
      gbc.gridheight = 0;
      gbc.fill = GridBagConstraints.BOTH;
      gbc.weighty = 1;

      int space = 6;
      gbc.insets = new Insets (space, space, space, space);

      add (_generationTypePanel, gbc);
      layout.show(_generationTypePanel, (String)model.get("GENERATION_TYPE"));
   }

   /**
    * WSDL_2_WEB_CLIENT gets a JSPPanel. Any other type string gets a JavaPanel, which also
    * receives the shared chooser, the standalone flag and the type. The model and both validators
    * are shared with this view.
    */
   private void addTypeSpecificView (String generationType)
   {
      JPanel view = null;

      ToolModelValidator validator = getValidator();

      if ("WSDL_2_WEB_CLIENT".equals(generationType))
         view = new JSPPanel  (model, validator, changevalidator, _resources);
      else
         view = new JavaPanel (model, validator, changevalidator, _resources, _chooser, _standalone, generationType);

      logger.debug ("add panel named [" + generationType + "]");
      _generationTypePanel.add(view, generationType);
   }

   /**
    * Called by DisplayPanelAction after it has updated the model. The name must match one passed
    * to addTypeSpecificView.
    */
   private void showGenerationTypeSpecificPanel (String generationType)
   {
      logger.debug ("show panel named [" + generationType + "]");

      CardLayout layout = (CardLayout)_generationTypePanel.getLayout();
      layout.show(_generationTypePanel, generationType);
   }

   /**
    * Besides blocking edits, it repaints the background with NON_EDITABLE_COLOR so the locked
    * state is visible.
    */
   private void setNonEditable (JTextComponent component)
   {
      component.setEditable(false);
      component.setBackground(WSDLAssistantConstants.NON_EDITABLE_COLOR);
   }

   /**
    * Opens the view standalone with a fresh model, so all three cards and the radio group appear.
    * Closing the frame disposes it.
    */
   public static void main (String[] args)
   {
      final javax.swing.JFrame f = new JFrame (WSDLAssistantView.class.getName());
      f.setContentPane (new WSDLAssistantView(f, true));
      f.pack ();
      f.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
      f.setVisible(true);
   }

   /////////////////////////////////////////////////////////////////////////////
   //
   // DisplayPanelAction needed to change which panel is displayed
   // when the generation type is changed
   //
   /////////////////////////////////////////////////////////////////////////////
   private static class DisplayPanelAction extends ResourceAction
   {
      private final WSDLAssistantView owner;

      /**
       * The property names the resource entries for the radio button's text.
       */
      public DisplayPanelAction (WSDLAssistantView owner, String property)
      {
         super (property, owner._resources.getSimpleBundle());
         this.owner = owner;
      }

      public void actionPerformed (ActionEvent e)
      {
         // The type comes from the action's ModelKey value, not from the constructor property. It
         // is written to the model before the card switch so that listeners and the visible card
         // agree.
         String generationType = (String)this.getValue("ModelKey");
         logger.debug ("Setting GENERATION_TYPE to [" + generationType + "]");
         owner.model.set("GENERATION_TYPE", generationType);

         owner.showGenerationTypeSpecificPanel(generationType);
      }
   }

   private static class BrowseUddiAction extends ResourceAction
   {
      private final WSDLAssistantView owner;
      /**
       * Created on first use and then reused, so later clicks reopen the same dialog.
       */
      private UDDIBrowserDialog       dialog;
      private JTextField              field;

      private BrowseUddiAction (WSDLAssistantView owner, ResourceBundle resources, JTextField field)
      {
         super ("BROWSE_UDDI_ACTION", resources);
         this.owner  = owner;
         this.field  = field;
      }

      public void actionPerformed (ActionEvent e)
      {
         if (dialog == null)
         {
            // Finds the frame that holds the field to use as the dialog's owner. This is null if
            // the field is not inside a JFrame.
            JFrame f = (JFrame)SwingUtilities.getAncestorOfClass(JFrame.class, field);
            dialog = new UDDIBrowserDialog(f);
         }

         // Get the UDDI Info using the UDDI Browser
         RequiredServiceInfo serviceInfo = dialog.showDialog();
         // A null result leaves the model untouched.
         if (serviceInfo == null)
            return;

         // set the values retrieved from the UDDI
         owner.model.set("ENDPOINTS", serviceInfo.getEndPoints());
         owner.model.set("WSDL_FILE", serviceInfo.getWSDL());
      }
   }

}

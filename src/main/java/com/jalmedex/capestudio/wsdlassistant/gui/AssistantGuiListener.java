/*
 * Lets a user steer file overwriting while a WSDLAssistantTask generates output. When the target
 * directory already exists, directoryExists shows a modal DirExistsDialog whose radio buttons
 * write the chosen policy straight into this listener's overwrite field. On OK, that policy is
 * copied back to the task. Later, overwriteFile checks that policy for each file and asks per file
 * when it is PROMPT. The dialog reads the listener's task and overwrite fields, so directoryExists
 * must set them before it builds the dialog.
 */
package com.jalmedex.capestudio.wsdlassistant.gui;

import com.jalmedex.capestudio.common.gui.dialog.MessageDialog;
import com.jalmedex.capestudio.common.gui.dialog.OKCancelDialog;
import com.jalmedex.capestudio.common.gui.resource.CommonResourceDefaults;
import com.jalmedex.capestudio.common.task.event.StudioTaskEvent;
import com.jalmedex.capestudio.common.task.event.StudioTaskFileEvent;
import com.jalmedex.capestudio.common.task.event.StudioTaskListener;
import com.jalmedex.capestudio.wsdlassistant.WSDLAssistantResourceBundle;
import com.jalmedex.capestudio.wsdlassistant.WSDLAssistantTask;
import com.jalmedex.capestudio.wsdlassistant.WSDLAssistantTask.OverwritePolicy;
import com.jalmedex.capestudio.wsdlassistant.WSDLAssistantUtils;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;

/**
 * GUI specific version of the StudioTaskListener.
 * <br><br>
 * Provides GUI specific extensions to the task
 * interface.
 *
 */
public class AssistantGuiListener implements StudioTaskListener {
	 
	 /**
	  * Shared by all instances; the dialog and file decisions are logged here.
	  */
	 private static final Logger logger = 
			 LogControl.getLogger(AssistantGuiListener.class);
	 
	 /**
	  * Static so the nested DirExistsDialog can read the same bundle for its title, message,
	  * colours and option labels.
	  */
	 private static WSDLAssistantResourceBundle resources =
			  WSDLAssistantUtils.getResources();
	 
     /**
      * Owner for the dialogs when referenceDialog is unset; referenceDialog takes precedence
      * whenever both are set.
      */
     private JFrame referenceFrame = null;
     private JDialog referenceDialog = null;
     /**
      * Written by DirExistsDialog's OK and Cancel handlers and read once the modal dialog returns;
      * directoryExists sets it to Cancel before showing, so closing the dialog by other means counts as Cancel.
      */
     private byte buttonPressed = BUTTON_OK;
     /**
      * Event source cast on first use and kept for later calls, so one listener serves a single
      * task at a time.
      */
     private WSDLAssistantTask task = null;
     /**
      * Working copy of the task's policy; the radio handlers change it and it is written back to
      * the task only on OK or after a yes-to-all reply.
      */
     private OverwritePolicy overwrite = null;
     
	 /**
	  * Values stored in buttonPressed; they are not the reply codes MessageDialog returns.
	  */
	 public static final byte BUTTON_OK = 0;
     public static final byte BUTTON_CANCEL = 1;
	 
	 /**
	  * Defines the contract for informing the user that the target directory 
	  * already exists and allowing the user to specify action to take when 
	  * files are encountered that would otherwise be overwritten.
	  */
	 public boolean directoryExists(StudioTaskFileEvent event) {
		 
	     // The event source must be a WSDLAssistantTask, otherwise the cast throws
	     // ClassCastException.
	     task = (WSDLAssistantTask)event.getSource();
	     
	     // Read before the dialog is built so the matching radio button starts selected.
	     overwrite = task._getOverwrite();
	     
	     logger.debug("Directory already exists.  Task OverwritePolicy is " + overwrite.toString());

	     // Tasks without directory options go ahead under their current policy without asking.
	     if (!task.supportsDirectoryOverwriteOptions()) {
	    	 return true;
	     }
	    	 
	     OKCancelDialog overwriteDialog = null;
	     
	     if (referenceDialog != null) {
	    	 overwriteDialog = new DirExistsDialog(this, referenceDialog);
	     } else {
		     overwriteDialog = new DirExistsDialog(this, referenceFrame);
	     }
	     
	     // The dialog is modal, so this blocks until it is closed; only OK sets buttonPressed to OK.
	     buttonPressed = BUTTON_CANCEL;
	     overwriteDialog.show();
	     
	     // On Cancel the task keeps its old policy, though the overwrite field may already hold a
	     // radio selection made before cancelling.
	     if (buttonPressed == BUTTON_CANCEL) {
	    	 return false;
	     }

		 task._setOverwrite(overwrite);
	      
		 return true;
	 }
	 
	 /**
	  * Returns true when event.getFile() may be replaced, judged by the current policy. Both
	  * fields are filled lazily here in case directoryExists never ran on this listener.
	  */
	 public boolean overwriteFile(StudioTaskFileEvent event) {
	     
		 if (task == null) {
		     task = (WSDLAssistantTask)event.getSource();	         
		 }
		 
		 if (overwrite == null) {
			 overwrite = task._getOverwrite();
		 }
		 
		 // Only PROMPT asks the user; the other policies decide below without a dialog.
		 if (overwrite.equals(OverwritePolicy.PROMPT)) {
		 	
			 MessageDialog overwriteDialog = null;
			 
			 if (referenceDialog != null) {
				 overwriteDialog = new MessageDialog(referenceDialog, true);
			 } else {
				 overwriteDialog = new MessageDialog(referenceFrame, true);
			 }

			 // The file name goes between two resource strings, so translations control the text
			 // on both sides of it.
			 String message = resources.getResourceString("OVERWRITE_FILE_DIALOG_MESSAGE_1") 
								+ event.getFile()
								+ resources.getResourceString("OVERWRITE_FILE_DIALOG_MESSAGE_2");
			 
			 byte userReply = 
				 	overwriteDialog.show(resources.getResourceString("OVERWRITE_FILE_DIALOG_TITLE"),
						     			 message,
	    	    						 (byte)15, 
	    	    						 10);
     
			 // Reply 7 allows this one file and leaves the policy unchanged; reply 1 refuses it;
			 // reply 13 switches to ALL for the remaining files; any other reply refuses this file.
			 if (userReply == MessageDialog.BUTTON_YES) {
				 
				 return true;
				 
			 } else if (userReply == MessageDialog.BUTTON_NO) {
				 
				 return false;
				 
			 } else if (userReply == MessageDialog.BUTTON_YESALL) {
				 
				 // No return here, so control falls to the ALL check below, which returns true for
				 // this file too; the field stays ALL, so later calls skip the prompt.
				 overwrite = OverwritePolicy.ALL;
				 
			 } else {
				 
				 return false;
				 
			 }
      
			 logger.debug("setting new overwrite policy on task = [" + overwrite.toString() + "]");
			 // Also stored on the task so its own overwrite handling sees the change.
			 task._setOverwrite(overwrite);
			 
		 }
		 
		 // ALL and CLEAN both let the file be replaced.
		 if (overwrite.equals(OverwritePolicy.ALL)) {
     
			 return true;
      
		 } else if (overwrite.equals(OverwritePolicy.CLEAN)) {
     
			 return true;
      
		 } else if (overwrite.equals(OverwritePolicy.KEEPIMPL)) {
     
		     // Under KEEPIMPL only the files the task marks as implementation files are kept;
		     // everything else is overwritten.
		     return !task.isImplFile(event.getFile(), event.getFileType());
      
		 } else {
			 
		     // Reached only for a policy not handled above, and such files are never overwritten.
		     return false;
		     
		 }
	 }
	 
     /**
      * The lifecycle callbacks only log, and writingFile does nothing.
      */
     public void taskCompleted(StudioTaskEvent event) {
    	 
    	 logger.info("WSDLAssistant generation task completed");
    	 
     }

     public void taskPaused(StudioTaskEvent event) {
         logger.info("WSDLAssistant generation task paused...");    
     }

     public void taskStarted(StudioTaskEvent event) {
         logger.info("WSDLAssistant generation task started");    	 
     }

     public void writingFile(StudioTaskFileEvent event) {}
     
     /**
      * Must be called before the task fires its events; otherwise the dialogs are created with a
      * null owner.
      */
     public void setReferenceFrame(JFrame frame) {
         this.referenceFrame = frame;
     }
     
     public void setReferenceDialog(JDialog dialog) {
         this.referenceDialog = dialog;
     }

     /**
      * Modal dialog that offers the overwrite policies as radio buttons and reports OK or Cancel
      * through the listener's buttonPressed field. Both constructors call init, which reads
      * listener.task and listener.overwrite.
      */
     public static class DirExistsDialog extends OKCancelDialog {
     
         public DirExistsDialog(AssistantGuiListener listener, JFrame owner) {
             super(owner, true);
             this.listener = listener;
             this.owner = owner;
             init();
         }
      
          
         public DirExistsDialog(AssistantGuiListener listener, JDialog owner) {
             super(owner, true);
             this.listener = listener;
             this.owner = owner;
             init();
         }
      
		 private void init() {
			 
		     // Builds the whole layout once, selects the radio button that matches the current
		     // policy and wires the handlers.
		     setTitle(resources.getResourceString("OUTPUT_DIR_EXISTS_DIALOG_TITLE"));
	
		     JPanel mainPanel = getContentPanel();
		     mainPanel.setLayout(new BorderLayout());
		     mainPanel.setBorder(BorderFactory.createLoweredBevelBorder());
		          
		     JPanel innerPanel = new JPanel();
		     innerPanel.setLayout(new BorderLayout());
		     innerPanel.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
		     innerPanel.setBackground(resources.getResourceColor("COLOR_INFO", 
                                                                 CommonResourceDefaults.COLOR_INFO));
		     
		     mainPanel.add(innerPanel, BorderLayout.CENTER);
		     
		     JTextArea messageTextArea = new JTextArea();
		     messageTextArea.setText(resources.getResourceString("OUTPUT_DIR_EXISTS_DIALOG_MESSAGE"));
		     messageTextArea.setEditable(false);
		     messageTextArea.setBackground(resources.getResourceColor("COLOR_INFO",
                                                                      CommonResourceDefaults.COLOR_INFO));
		     innerPanel.add(messageTextArea, BorderLayout.NORTH);
		     
		     ButtonGroup radioGroup = new ButtonGroup();
		     
		     JRadioButton promptRadio = new JRadioButton(resources.getResourceString("OVERWRITE_PROMPT_OPTION"));
		     promptRadio.setToolTipText(resources.getResourceString("OVERWRITE_PROMPT_OPTION_TIP"));
		     JRadioButton allRadio = new JRadioButton(resources.getSimpleBundle().getString("OVERWRITE_ALL_OPTION"));
		     allRadio.setToolTipText(resources.getSimpleBundle().getString("OVERWRITE_ALL_OPTION_TIP"));
		     JRadioButton keepimplRadio = new JRadioButton(resources.getSimpleBundle().getString("OVERWRITE_KEEPIMPL_OPTION"));
		     keepimplRadio.setToolTipText(resources.getSimpleBundle().getString("OVERWRITE_KEEPIMPL_OPTION_TIP"));
		     JRadioButton cleanRadio = new JRadioButton(resources.getSimpleBundle().getString("OVERWRITE_CLEAN_OPTION"));
		     cleanRadio.setToolTipText(resources.getSimpleBundle().getString("OVERWRITE_CLEAN_OPTION_TIP"));
		     
		     // The group keeps exactly one option selected at a time.
		     radioGroup.add(promptRadio);
		     radioGroup.add(allRadio);
		     radioGroup.add(keepimplRadio);
		     radioGroup.add(cleanRadio);
		     
		     // Transparent buttons let the COLOR_INFO background of radioPanel show through.
		     promptRadio.setOpaque(false);
		     allRadio.setOpaque(false);
		     keepimplRadio.setOpaque(false);
		     cleanRadio.setOpaque(false);
		     
             promptRadio.setFocusPainted(false);
             allRadio.setFocusPainted(false);
             keepimplRadio.setFocusPainted(false);
             cleanRadio.setFocusPainted(false);

		     // The grid has four rows; when the keep-impl option is not added, only three are
		     // filled.
		     GridLayout radioPanelLayout = new GridLayout(4, 1);
		     radioPanelLayout.setVgap(3);
		     JPanel radioPanel = new JPanel(radioPanelLayout);
		     radioPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		     radioPanel.setBackground(resources.getResourceColor("COLOR_INFO",
                                                                 CommonResourceDefaults.COLOR_INFO));
		     radioPanel.add(promptRadio);
		     radioPanel.add(allRadio);
		     
			 // The keep-impl option is shown only when the task supports it, but it stays in the
			 // button group either way.
			 if (listener.task.supportsKeepImplOption()) {
				 radioPanel.add(keepimplRadio);			     
			 }

		     radioPanel.add(cleanRadio);
		     
		     // Compared by reference, so this relies on OverwritePolicy values being shared
		     // constants. Any value not matched selects PROMPT.
		     if (listener.overwrite == OverwritePolicy.ALL) {
		    	 allRadio.setSelected(true);
		     } else if (listener.overwrite == OverwritePolicy.CLEAN) {
		    	 cleanRadio.setSelected(true);		    	 
		     } else if (listener.overwrite == OverwritePolicy.KEEPIMPL) {
		    	 keepimplRadio.setSelected(true);		    	 		    	 
		     } else {
		    	 //OverwritePolicy is PROMPT
		    	 promptRadio.setSelected(true);		    	 		    	 
		     }
		     
		     innerPanel.add(radioPanel, BorderLayout.CENTER);
		     
		     // Each click writes its policy into the listener at once; if nothing is clicked, the
		     // preselected policy stays in place.
		     promptRadio.addActionListener(new ActionListener() {
		    	 public void actionPerformed(ActionEvent e) {
		    		 setOverwriteSelection(OverwritePolicy.PROMPT);
		    	 }		    	 
		     });

		     allRadio.addActionListener(new ActionListener() {
		    	 public void actionPerformed(ActionEvent e) {
		    		 setOverwriteSelection(OverwritePolicy.ALL);
		    	 }		    	 
		     });
	
		     keepimplRadio.addActionListener(new ActionListener() {
		    	 public void actionPerformed(ActionEvent e) {
		    		 setOverwriteSelection(OverwritePolicy.KEEPIMPL);
		    	 }		    	 
		     });
	
		     cleanRadio.addActionListener(new ActionListener() {
		    	 public void actionPerformed(ActionEvent e) {
		    		 setOverwriteSelection(OverwritePolicy.CLEAN);
		    	 }		    	 
		     });

		     
		     // Both buttons record their result in the listener and hide the dialog, which lets
		     // the blocking show() in directoryExists return.
		     this.getOKButton().addActionListener(new ActionListener() {
		         public void actionPerformed(ActionEvent e) {
			    	 okSelected(e);
		         }
		     });

		     this.getCancelButton().addActionListener(new ActionListener() {
		         public void actionPerformed(ActionEvent e) {
		        	 cancelSelected(e); 
		         }
		     });
	
		     
		     setSize(400, 200);
		     // The width stays 400 and the height is fitted to the content, e.g. panel 150 +
		     // buttons 35 + 30 = 215 pixels.
		     setSize(400, mainPanel.getPreferredSize().height + this.getButtonPanel().getPreferredSize().height + 30);
		     // Centred over whichever frame or dialog owns it.
		     setLocationRelativeTo(owner);

	     }
      
         final void okSelected(ActionEvent e) {
    	     listener.buttonPressed = BUTTON_OK;
             this.hide();
         }
      
         final void cancelSelected(ActionEvent e) {
   	         listener.buttonPressed = BUTTON_CANCEL;
             this.hide();
         }
      
         final void setOverwriteSelection(OverwritePolicy selectedOverwrite) {
        	 listener.overwrite = selectedOverwrite;
         }
      
         private final AssistantGuiListener listener;
         /**
          * Kept only for centring the dialog in init.
          */
         private Window owner;
     }

}

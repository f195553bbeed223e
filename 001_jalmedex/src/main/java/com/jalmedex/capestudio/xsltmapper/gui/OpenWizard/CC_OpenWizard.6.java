package com.jalmedex.capestudio.xsltmapper.gui.OpenWizard;

import com.jalmedex.capestudio.common.gui.model.CSListModel;
import com.jalmedex.capestudio.common.xml.dom.DOMContent;
import com.jalmedex.capestudio.common.xml.dom.WSDLContent;
import com.jalmedex.capestudio.uddibrowser.client.RequiredServiceInfo;
import com.jalmedex.capestudio.uddibrowser.gui.UDDIBrowserDialog;
import com.jalmedex.capestudio.xsltmapper.gui.CC_List;
import com.jalmedex.capestudio.xsltmapper.gui.CC_MsgBox;
import com.jalmedex.capestudio.xsltmapper.gui.CapeStudioLive;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class CC_OpenWizard extends JDialog implements ActionListener {
    String strRequest                   = "Request";
    String strResponse                  = "Response";                      

    String str9                         = "You have not selected an operation for the WSDL file.";
    String str10                        = "Please select an operation to continue.";

    String str13                        = "No file has been selected.";
    String str14                        = "Please select a file.";

    String str15                        = "Invalid URL";
    String str16                        = "The URL you have typed is invalid.";
    String str17                        = "Please check the URL and type again.";

    String str18                        = "Invalid File";
    String str19                        = "The file you are trying to open is invalid.";
    String str20                        = "Please type a URL for a valid file.";
    String str21                        = "The file you have selected is invalid.";
    String str22                        = "Please select a valid file.";

    String str23                        = "No Child Elements Found";
    String str24                        = "File can not be opened. File must be a valid XML Schema, DTD, " +
                                          "Biztalk Schema or WSDL file.";

    String str25                         = "Error Opening File";
    String str26                         = "The following error has occured while opening the file " +
                                           "from the URL:";
    String str27                         = "The following error has occured while opening the file:";  
    String str28                         = "The following error occurred while displaying the available WSDL port types:";
    String str29                         = "The WSDL file you have selected does not contain any bindings.";     

    String NO_CHILD_ELEMENTS_MESSAGE    = "This file does not define any elements. It may be useful when imported into " +
                                          "another file but cannot be used on its own to create a mapping.";

    String sourceName                   = null;     // source file name
    String resultName                   = null;     // result file name

    /**
     * Holds the first binding name from the last combo refill.
     */
    String selectedBinding              = null;

    /**
     * Set only by the Cancel buttons; Finish leaves it false.
     */
    boolean boolCancel                  = false;
    private UDDIBrowserDialog uddiDialog;
    DOMContent sourceDOMContent;
    DOMContent resultDOMContent;
    
    /**
     * The chooser is shown inside this dialog as a component; on cancel it switches back to URL
     * mode by re-enabling the URL field and the UDDI button, then hides itself. Approve only hides
     * it, so the chosen file stays in getSelectedFile() for later reading.
     */
    JFileChooser jFileChooser_OpenSource = new JFileChooser() {
        protected JDialog createDialog(Component parent) throws HeadlessException {

            JDialog dialog = super.createDialog(parent);
            dialog.setModal(true);
            return dialog;
        }

        public void cancelSelection() {
            super.cancelSelection();
            jRadioButton_Source_URL.setSelected(true);
            jTextField_Source_URL.setBackground(Color.white);
            jTextField_Source_URL.setEnabled(true);
            jTextField_Source_URL.selectAll();
            jTextField_Source_URL.requestFocus();
            jButton_UDDI.setEnabled(true);
            // Inside this anonymous subclass, setVisible refers to the chooser itself, not to the
            // wizard dialog.
            setVisible(false);
        }

        public void approveSelection() {
            super.approveSelection();
            setVisible(false);
        }
    };

    CC_List jTable_step2_RootElements = new CC_List();
    CC_List jTable_step4_RootElements = new CC_List();

    JPanel jPanel_step4_XSD = new JPanel();
    JPanel jPanel_OpenResult = new JPanel();

    /**
     * Works like the source chooser but drives the result-side URL field and UDDI button.
     */
    JFileChooser jFileChooser_OpenResult = new JFileChooser() {
        protected JDialog createDialog(Component parent) throws HeadlessException {

            JDialog dialog = super.createDialog(parent);
            dialog.setModal(true);
            return dialog;
        }

        public void cancelSelection() {
            super.cancelSelection();
            jRadioButton_Source_URL1.setSelected(true);
            jTextField_Source_URL1.setBackground(Color.white);
            jTextField_Source_URL1.setEnabled(true);
            jTextField_Source_URL1.selectAll();
            jTextField_Source_URL1.requestFocus();
            jButton_UDDI1.setEnabled(true);
            setVisible(false);
        }

        public void approveSelection() {
            super.approveSelection();
            setVisible(false);
        }
    };

    JPanel jPanel_step5_XSD = new JPanel();
    JTextField jTextField1 = new JTextField();
    JTextField jTextField2 = new JTextField();
    JTextField jTextField3 = new JTextField();
    JTextField jTextField4 = new JTextField();

    JPanel jPanel_step5_WSDL = new JPanel();

    JTextField jTextField7 = new JTextField();
    JTextField jTextField8 = new JTextField();
    JTextField jTextField9 = new JTextField();

    JTextField jTextField10 = new JTextField();
    JTextField jTextField11 = new JTextField();
    JTextField jTextField12 = new JTextField();
    
    JList jTable_step2_RootElements_WSDL = new JList(new CSListModel());
   
    
    
    JComboBox sourceBindingComboBox = new JComboBox();
    JRadioButton jRadioButtonSourceResponse = new JRadioButton();
    JRadioButton jRadioButtonSourceRequest = new JRadioButton();
    JList jTable_step4_RootElements_WSDL = new JList(new CSListModel());
    
    
    JRadioButton jRadioButtonResultResponse = new JRadioButton();
    JRadioButton jRadioButtonResultRequest = new JRadioButton();
    JComboBox resultBindingComboBox = new JComboBox();

    JPanel jPanel_step4_WSDL = new JPanel();
    JPanel jPanel_step5_XSD_WSDL = new JPanel();
    JTextField jTextField13 = new JTextField();
    JTextField jTextField14 = new JTextField();
    JTextField jTextField15 = new JTextField();
    JTextField jTextField16 = new JTextField();
    JTextField jTextField17 = new JTextField();
    JPanel jPanel_step5_WSDL_XSD = new JPanel();
    JTextField jTextField20 = new JTextField();
    JTextField jTextField21 = new JTextField();
    JTextField jTextField22 = new JTextField();
    JTextField jTextField18 = new JTextField();
    JTextField jTextField19 = new JTextField();
    JTextField jTextField23 = new JTextField();
    JTextField jTextField24 = new JTextField();
    JTextField jTextField25 = new JTextField();
    JTextField jTextField26 = new JTextField();
   

    /**
     * Reset when leaving the WSDL result step by Back.
     */
    boolean boolStep2Combo = false;
    
    ArrayList sourceXSDrootElement = null;
   	ArrayList resultXSDrootElement = null;

    String sourceWSDLbinding = null;
   	String resultWSDLbinding = null;
   	
   	ArrayList sourceWSDLoperation = null;
    ArrayList resultWSDLoperation = null;    
    
    
   	RequiredServiceInfo sourceUDDIServiceInfo = null;
    RequiredServiceInfo resultUDDIServiceInfo = null;
    
   	
    

    // 1 = Request, 2 = Response, 3 = Faults
    int sourceMessageType;
    int resultMessageType;

    JTextField jTextField_Source_URL = new JTextField();
    JTextField jTextField_Source_URL1 = new JTextField();
    JButton jButton_UDDI = new JButton();
    JButton jButton_UDDI1 = new JButton();

    
    /**
     * Fills the final summary step. The panel shown depends on whether source and result are WSDL,
     * giving four combinations. The caller must remove the previous step panel first, since this
     * method only adds one.
     */
    void ShowStep5() {
       
       
        // Names go into the fields of all four summary panels, so whichever panel is shown already
        // holds them.
        String src = sourceName;
        String res = resultName;

        jTextField2.setText(src);
        jTextField7.setText(src);
        jTextField16.setText(src);
        jTextField22.setText(src);

        jTextField3.setText(res);
        jTextField12.setText(res);
        jTextField13.setText(res);
        jTextField19.setText(res);
               
       
        
        // With neither Request nor Response selected, the type falls to 3, shown as "Faults".
        if (jRadioButtonSourceRequest.isSelected()) {
            sourceMessageType = 1;
        } else if (jRadioButtonSourceResponse.isSelected()) {
            sourceMessageType = 2;
        } else {
            sourceMessageType = 3;
        }
        

        if (jRadioButtonResultRequest.isSelected()) {
            resultMessageType = 1;
        } else if (jRadioButtonResultResponse.isSelected()) {
            resultMessageType = 2;
        } else {
            resultMessageType = 3;
        }
        if ((sourceDOMContent instanceof WSDLContent)
            && (resultDOMContent instanceof WSDLContent)) {
            // A WSDL side needs a selected binding here; its name and the selected operations are
            // stored for later use and shown.
            sourceWSDLbinding = sourceBindingComboBox.getSelectedItem().toString();
            jTextField23.setText(sourceWSDLbinding);
            sourceWSDLoperation = getSelectedValues(jTable_step2_RootElements_WSDL);
            setText(jTextField8, sourceWSDLoperation);  
                       
            jTextField9.setText(messageTypeToString(sourceMessageType));
           

            resultWSDLbinding =
                resultBindingComboBox.getSelectedItem().toString();
            jTextField24.setText(resultWSDLbinding);
            resultWSDLoperation = getSelectedValues(jTable_step4_RootElements_WSDL);
            setText(jTextField11, resultWSDLoperation);     
            
            jTextField10.setText(messageTypeToString(resultMessageType));
           

            // The null constraint adds the panel with the default layout placement; updateUI
            // repaints the swapped content.
            this.getContentPane().add(jPanel_step5_WSDL, null);
            jPanel_step5_WSDL.updateUI();
  
        }
        else if (!(sourceDOMContent instanceof WSDLContent)
                  && (resultDOMContent instanceof WSDLContent)) {
            sourceXSDrootElement = getSelectedValues(jTable_step2_RootElements);          
            setText(jTextField17, sourceXSDrootElement);
 

            resultWSDLbinding = resultBindingComboBox.getSelectedItem().toString();
            jTextField25.setText(resultWSDLbinding);
            
            resultWSDLoperation = getSelectedValues(jTable_step4_RootElements_WSDL);
            setText(jTextField14, resultWSDLoperation);             

            jTextField15.setText(messageTypeToString(resultMessageType));          

            this.getContentPane().add(jPanel_step5_XSD_WSDL, null);
            jPanel_step5_XSD_WSDL.updateUI();

        }
        else if ((sourceDOMContent instanceof WSDLContent)
                  && !(resultDOMContent instanceof WSDLContent)) {
            sourceWSDLbinding = sourceBindingComboBox.getSelectedItem().toString();   
            jTextField26.setText(sourceWSDLbinding);
            sourceWSDLoperation = getSelectedValues(jTable_step2_RootElements_WSDL);
            setText(jTextField21, sourceWSDLoperation);
            

            jTextField20.setText(messageTypeToString(sourceMessageType));
            

            resultXSDrootElement = getSelectedValues(jTable_step4_RootElements);         
            setText(jTextField18, resultXSDrootElement);
            

            this.getContentPane().add(jPanel_step5_WSDL_XSD, null);
            jPanel_step5_WSDL_XSD.updateUI();

        }
        else if (!(sourceDOMContent instanceof WSDLContent)
                  && !(resultDOMContent instanceof WSDLContent)) {
            sourceXSDrootElement = getSelectedValues(jTable_step2_RootElements);
            setText(jTextField1, sourceXSDrootElement);
          
            resultXSDrootElement = getSelectedValues(jTable_step4_RootElements);
            setText(jTextField4, resultXSDrootElement);          

            this.getContentPane().add(jPanel_step5_XSD, null);
            jPanel_step5_XSD.updateUI();

        }
    }
    
    
    

    
    /**
     * Cancel handlers set boolCancel before closing. Finish handlers call cancel() without it, so
     * the flag alone tells a finished run from a cancelled one.
     */
    void jButton_Cancel7_actionPerformed(ActionEvent e) {
        boolCancel = true;
        cancel();
    }

    /**
     * Step 4 for a WSDL result goes back to the result-opening panel, and the step-2 combo flag is
     * reset.
     */
    void jButton_Back7_actionPerformed(ActionEvent e) {
        boolStep2Combo = false;

        this.getContentPane().remove(jPanel_step4_WSDL);
        this.getContentPane().add(jPanel_OpenResult, null);
        jPanel_OpenResult.updateUI();
    }

    /**
     * Button entry point; the no-argument form is also called on a double-click in the result
     * operation list.
     */
    void jButton_Next5_actionPerformed(ActionEvent e) {
        jButton_Next5_actionPerformed();
    }

    void jButton_Next5_actionPerformed() {

        // getSelectedIndex is -1 when nothing is selected, so at least one operation must be
        // chosen to move on.
        if (jTable_step4_RootElements_WSDL.getSelectedIndex() < 0) {
            CC_MsgBox mb = new CC_MsgBox(this);
            mb.Show(CapeStudioLive.strSelectItemToProceed,
                    str9 + "\n " +
                    str10, 10);
            return;
        }

        this.getContentPane().remove(jPanel_step4_WSDL);
        ShowStep5();

    }

    void resultBindingComboBox_actionPerformed(ActionEvent e) {
        // The combo also fires while it has no selected item, for example when it is emptied. The
        // null check skips that state before the operation list is rebuilt.
        if (resultBindingComboBox.getSelectedItem() != null) {           
            updateWSDLOperations(resultBindingComboBox,jTable_step4_RootElements_WSDL,(WSDLContent)resultDOMContent);
        }
    }

    void jButton_Cancel4_actionPerformed(ActionEvent e) {
        boolCancel = true;
        cancel();
    }

    /**
     * Each Back handler removes the summary panel it belongs to and restores the step-4 panel for
     * the result type. Both XSD summaries return to the XSD step, and both WSDL-result summaries
     * return to the WSDL step.
     */
    void jButton_Back4_actionPerformed(ActionEvent e) {
        this.getContentPane().remove(jPanel_step5_XSD);
        this.getContentPane().add(jPanel_step4_XSD, null);
        jPanel_step4_XSD.updateUI();
    }

    void jButton_FinishXSD_actionPerformed(ActionEvent e) {
        cancel();
    }

    void jButton_Cancel5_actionPerformed(ActionEvent e) {
        boolCancel = true;
        cancel();
    }

    void jButton_Back5_actionPerformed(ActionEvent e) {
        this.getContentPane().remove(jPanel_step5_WSDL);
        this.getContentPane().add(jPanel_step4_WSDL, null);
        jPanel_step4_WSDL.updateUI();
    }

    void jButton_FinishXSD1_actionPerformed(ActionEvent e) {

        cancel();

    }

    void jButton_Cancel8_actionPerformed(ActionEvent e) {
        boolCancel = true;
        cancel();
    }

    void jButton_FinishXSD2_actionPerformed(ActionEvent e) {
        cancel();
    }

    void jButton_Back8_actionPerformed(ActionEvent e) {
        this.getContentPane().remove(jPanel_step5_XSD_WSDL);
        this.getContentPane().add(jPanel_step4_WSDL, null);
        jPanel_step4_WSDL.updateUI();
    }

    void jButton_Cancel9_actionPerformed(ActionEvent e) {
        boolCancel = true;
        cancel();
    }

    void jButton_FinishXSD3_actionPerformed(ActionEvent e) {
        cancel();
    }

    void jButton_Back9_actionPerformed(ActionEvent e) {
        this.getContentPane().remove(jPanel_step5_WSDL_XSD);
        this.getContentPane().add(jPanel_step4_XSD, null);
        jPanel_step4_XSD.updateUI();
    }

    /**
     * File mode greys out and disables the URL field and the UDDI button, then shows the chooser.
     */
    void jRadioButton_Source_File_actionPerformed(ActionEvent e) {
        
        jTextField_Source_URL.setBackground(Color.lightGray);
        jTextField_Source_URL.setEnabled(false);
        jButton_UDDI.setEnabled(false);
        jFileChooser_OpenSource.setVisible(true);
        

        
    }

    void jRadioButton_Source_URL_actionPerformed(ActionEvent e) {
               
        jTextField_Source_URL.setBackground(Color.white);
        jTextField_Source_URL.setEnabled(true);
        jButton_UDDI.setEnabled(true);
        jFileChooser_OpenSource.setVisible(false);
        jTextField_Source_URL.selectAll();
        jTextField_Source_URL.requestFocus();     
    }

    void jRadioButton_Source_File1_actionPerformed(ActionEvent e) {
        jTextField_Source_URL1.setBackground(Color.lightGray);
        jTextField_Source_URL1.setEnabled(false);
        jButton_UDDI1.setEnabled(false);
        jFileChooser_OpenResult.setVisible(true);
        
    }

    void jRadioButton_Source_URL1_actionPerformed(ActionEvent e) {
        jTextField_Source_URL1.setBackground(Color.white);
        jTextField_Source_URL1.setEnabled(true);
        jButton_UDDI1.setEnabled(true);
        jFileChooser_OpenResult.setVisible(false);
        jTextField_Source_URL1.selectAll();
        jTextField_Source_URL1.requestFocus();   
    }

    /**
     * A double-click (click count above 1) acts like the Next button of that step.
     */
    void jTable_step2_RootElements_mouseClicked(MouseEvent e) {
        if (e.getClickCount() > 1) {
            jButton_Next1_actionPerformed();
        }
    }

    void jTable_step4_RootElements_mouseClicked(MouseEvent e) {
        if (e.getClickCount() > 1) {
            jButton_Next2_actionPerformed();
        }
    }

    void jTable_step2_RootElements_WSDL_mouseClicked(MouseEvent e) {
        if (e.getClickCount() > 1) {
            jButton_Next4_actionPerformed();
        }
    }

    void jTable_step4_RootElements_WSDL_mouseClicked(MouseEvent e) {
        if (e.getClickCount() > 1) {
            jButton_Next5_actionPerformed();
        }
    }

    // true if the root element has a direct child element named "element" (node type 1 = element node)
    private boolean DOMContainsChildElements(Document dom) {
        if (!dom.getDocumentElement().hasChildNodes()) {
            return false;
        } else {
            NodeList nodes = dom.getDocumentElement().getChildNodes();
            for (int i = 0; i < nodes.getLength(); i++) {
                if (nodes.item(i).getNodeType() == 1 &&
                    nodes.item(i).getLocalName().equals("element")) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * True means file mode; false means the URL field is used.
     */
    private boolean isFile(JRadioButton button) { 
    	return button.isSelected();
    }

    /**
     * Returns the chosen file only if it exists as a regular file. Otherwise it shows a message
     * and returns null, which callers must treat as a stop. The cursor is reset first so the
     * message does not appear under a busy cursor.
     */
    private File getFile(JFileChooser chooser) {
        File file = chooser.getSelectedFile();
        if (file != null && file.isFile()) return file;
        
        setCursor(Cursor.getDefaultCursor());
        CC_MsgBox mb = new CC_MsgBox(this);
        mb.Show(CapeStudioLive.strSelectItemToProceed, str13 + "\n " + str14, 10);
        return null;            
    }
   
    private String  getURL(JTextField textField) {
        String url = textField.getText().trim();
        if (url != null && !"".equals(url) && url.startsWith("http://")) return url;
        
        setCursor(Cursor.getDefaultCursor());
        CC_MsgBox mb = new CC_MsgBox(this);
        mb.Show(str15, str16 + "\n " + str17, 10);
        return null;
    }   

    /**
     * The wording depends on whether the document came from a URL or from a file.
     */
    private void  displayInvalidFile(boolean isURL) {
        setCursor(Cursor.getDefaultCursor());
        CC_MsgBox mb = new CC_MsgBox(this);
        StringBuffer  errorMessage = new StringBuffer();
        if (isURL) 
            errorMessage.append(str19 + "\n" + str20);       
        else
            errorMessage.append(str21 + "\n" + str22);       
        mb.Show(str18, errorMessage.toString(), 12);
    }
   
    private void displayNoChildElements() {
        setCursor(Cursor.getDefaultCursor());  
        CC_MsgBox mb = new CC_MsgBox(this);
        mb.Show(str23, NO_CHILD_ELEMENTS_MESSAGE, 12);
        CapeStudioLive.GenerateLogInfo(null, "File - parsing", NO_CHILD_ELEMENTS_MESSAGE, 1);
    }
    
    private void displayWarning(String warning) {
        setCursor(Cursor.getDefaultCursor());  
        CC_MsgBox mb = new CC_MsgBox(this);
        mb.Show(CapeStudioLive.strWarning,warning,13);
    }

    private void displayNotSchemaOrWSDL() {
        setCursor(Cursor.getDefaultCursor());  
        CC_MsgBox mb = new CC_MsgBox(this);
        mb.Show(CapeStudioLive.strWarning,str24,10);
    }

    private void displayFileOpeningError(String message) {
        setCursor(Cursor.getDefaultCursor());  
        CC_MsgBox mb = new CC_MsgBox(this);
        mb.Show(str25,message,10);
    }
   
    /**
     * The message is the source-specific prefix followed by the exception's own message. It is
     * logged under the same title whether the source was a URL or a file.
     */
    private void displayFileOpeningError(boolean isURL, Exception ex) {
        setCursor(Cursor.getDefaultCursor());  
        CC_MsgBox mb = new CC_MsgBox(this);
        StringBuffer errorMessage = new StringBuffer();
        if (isURL) { 
            errorMessage.append(str26 + "\n" );
        } else {
            errorMessage.append(str27 + "\n" );            
        }        
        mb.Show(CapeStudioLive.strInternalError,errorMessage.toString()+ex.getMessage(), 12);
        CapeStudioLive.GenerateLogInfo(ex, "WSDL parser Exception", null, 1);
    }   

    private void displayInvalidWSDL(Exception ex) {
        setCursor(Cursor.getDefaultCursor());
        CC_MsgBox mb = new CC_MsgBox(this);
        mb.Show(CapeStudioLive.strInternalError,
                str28 + "\n" + ex, 12);
        CapeStudioLive.GenerateLogInfo(ex, "CC_OpenWizard", "CC_OpenWizard - An Exception occurred while extracting WSDL port types", 1);
    }

    /**
     * Refills the combo with the document's binding names. With no bindings it shows an error and
     * returns false, leaving the combo empty. Otherwise the first name is stored in
     * selectedBinding and selected.
     */
    private boolean updateWSDLComboBox(JComboBox jcb, WSDLContent wsdlContent) {

        boolean status = false;
        if (jcb.getItemCount() > 0) {
            // Emptying first keeps bindings from an earlier document out of the list.
            jcb.removeAllItems();
        }
        List vectorResult = wsdlContent.getBindingNames();
        int max = vectorResult.size();
        if (max == 0) {
            CC_MsgBox mb = new CC_MsgBox(this);
            mb.Show(CapeStudioLive.strError,str29, 12);
            return false;
        }

        for (int i = 0; i < max; i++) {
            status = false;
            if (i == 0) {
                selectedBinding = (String) vectorResult.get(i);
                jcb.addItem(selectedBinding);
            } else {
                jcb.addItem((String) vectorResult.get(i));
            }
        }

        try {
            jcb.setSelectedItem(selectedBinding);
        } catch (Exception ex) {
            CapeStudioLive.GenerateLogInfo(ex, "Combo Box Exception", null, 1);
        }
        return status;
    }
   
    
    /**
     * One UDDI browser dialog is created on first use and shared by the source and result buttons.
     */
    private void createUDDIDialog(){
        if (uddiDialog == null)
            uddiDialog = new UDDIBrowserDialog(this);
    }
    
    void jButton_UDDI_actionPerformed(ActionEvent e) {
        createUDDIDialog();    
        // A null result means nothing was chosen. The URL field keeps its text, but the stored
        // service info is replaced by null.
        sourceUDDIServiceInfo = uddiDialog.showDialog();
        if (sourceUDDIServiceInfo == null)
            return;     
        jTextField_Source_URL.setText(sourceUDDIServiceInfo.getWSDL());
    }    
   
    void jButton_UDDI1_actionPerformed(ActionEvent e) {
        createUDDIDialog();
        resultUDDIServiceInfo = uddiDialog.showDialog();
        if (resultUDDIServiceInfo == null)
            return;
        jTextField_Source_URL1.setText(resultUDDIServiceInfo.getWSDL());
    }   
    
    /**
     * Returns the selected values in list order; with no selection the list is empty, not null.
     */
    private ArrayList getSelectedValues(JList jlist) {
	    ArrayList list = new ArrayList();
	    Object[] values = jlist.getSelectedValues();
	    for (int i = 0; i < values.length; i++) {
	        list.add(values[i]);
	    }
	    return list;
	}
    
    /**
     * Joins the values with ", "; ["a", "b"] gives "a, b", and an empty list clears the field.
     */
    private void setText(JTextField textField, ArrayList values) {
	    StringBuffer buffer = new StringBuffer();
	    for (int i = 0; i < values.size(); i++) {
	        if (i > 0) {
	            buffer.append(", ");
	        }
	
	        buffer.append(values.get(i));
	    }
	    textField.setText(buffer.toString());
	}

    
    /**
     * Matches the message-type codes: 1 is Request, 2 is Response, and any other value is shown as
     * "Faults".
     */
    private String messageTypeToString(int messageType) {
        switch (messageType) {
        case 1:
            return strRequest;
        case 2:
            return strResponse;
        }

        return "Faults";
    }
}

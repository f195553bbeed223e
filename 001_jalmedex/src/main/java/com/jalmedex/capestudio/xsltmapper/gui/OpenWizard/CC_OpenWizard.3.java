package com.jalmedex.capestudio.xsltmapper.gui.OpenWizard;

import com.jalmedex.capestudio.common.gui.resource.ResourceUtils;
import com.jalmedex.capestudio.xsltmapper.gui.CC_MsgBox;
import com.jalmedex.capestudio.xsltmapper.gui.CapeStudioLive;
import java.awt.event.ActionListener;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

/**
 * Multi-page wizard that collects a source and a result file, plus a root element or a WSDL
 * binding and operation for each, before a mapping is created. The field initialisers hold English
 * defaults. InitResources replaces them when the resource bundle is present.
 */
public class CC_OpenWizard extends JDialog implements ActionListener
{
	
	/**
	 * These English texts stay in effect when InitResources returns early because no resources are
	 * loaded. Each one is overwritten by a key of the same name otherwise.
	 */
	String strRequest = "Request";
	String strResponse = "Response";
	String str1 = "No Operations Found";
	String str2 = "There were no operations found for this binding:";
	String str3 = "Error creating source tree DOM as follows:";
	String str4 = "Error creating result tree DOM as follows:";
	String str5 = "CapeStudio could not display the operations for the following binding:";
	String str6 = "The following exception occurred:";
	/**
	 * str7/str8 and str11/str12 have the same default wording but are read from separate keys, so
	 * each pair can be translated on its own.
	 */
	String str7 = "You have not selected a root element.";
	String str8 = "Please select an element to continue.";
	String str9 = "You have not selected an operation for the WSDL file.";
	String str10 = "Please select an operation to continue.";
	String str11 = "You have not selected a root element.";
	String str12 = "Please select an element to continue.";
	String str13 = "No file has been selected.";
	String str14 = "Please select a file.";
	String str15 = "Invalid URL";
	String str16 = "The URL you have typed is invalid.";
	String str17 = "Please check the URL and type again.";
	String str18 = "Invalid File";
	String str19 = "The file you are trying to open is invalid.";
	String str20 = "Please type a URL for a valid file.";
	String str21 = "The file you have selected is invalid.";
	String str22 = "Please select a valid file.";
	String str23 = "No Child Elements Found";
	String str24 = "File can not be opened. File must be a valid XML Schema, DTD, Biztalk Schema or WSDL file.";
	String str25 = "Error Opening File";
	String str26 = "The following error has occured while opening the file from the URL:";
	String str27 = "The following error has occured while opening the file:";
	String str28 = "The following error occurred while displaying the available WSDL port types:";
	String str29 = "The WSDL file you have selected does not contain any bindings.";
	
	/**
	 * strSpace pads titled-border titles on both sides. strSpace2 is appended after each
	 * summary-page caption.
	 */
	String strSpace = " ";
	String strSpace2 = "  ";
	
	/**
	 * Despite the constant-style name, this field is reassigned in InitResources and must stay
	 * non-final.
	 */
	String NO_CHILD_ELEMENTS_MESSAGE = "This file does not define any elements. It may be useful when imported into another file but cannot be used on its own to create a mapping.";
	
	/**
	 * Controls for the first page, where the source file location is chosen.
	 */
	JButton jButton_Cancel = new JButton();
	JLabel jLabel_TOP = new JLabel();
	JButton jButton_Next = new JButton();
	JLabel jLabel_TOP1 = new JLabel();
	/**
	 * Controls for the page where the source root element is chosen.
	 */
	JButton jButton_Cancel1 = new JButton();
	JButton jButton_Next1 = new JButton();
	JButton jButton_Back1 = new JButton();
	JLabel jLabel_step2_SelectedFile = new JLabel();
	/**
	 * The suffix numbers do not follow page order. TOP2 and its buttons belong to the result
	 * root-element page (STEP4), while TOP3 below belongs to the result location page (STEP3).
	 */
	JButton jButton_Cancel2 = new JButton();
	JButton jButton_Back2 = new JButton();
	JLabel jLabel_TOP2 = new JLabel();
	JButton jButton_Next2 = new JButton();
	JLabel jLabel_step4_SelectedFile = new JLabel();
	
	/**
	 * Controls for the page where the result file location is chosen (STEP3).
	 */
	JButton jButton_Next3 = new JButton();
	JLabel jLabel_TOP3 = new JLabel();
	JButton jButton_Cancel3 = new JButton();
	JButton jButton_Back3 = new JButton();
	
	/**
	 * Summary page used when both sides are selected by root element.
	 */
	JButton jButton_Cancel4 = new JButton();
	JButton jButton_Back4 = new JButton();
	JLabel jLabel_TOP4 = new JLabel();
	JButton jButton_FinishXSD = new JButton();
	JLabel jLabel_Picture = new JLabel();
	
	/**
	 * jLabel1 to jLabel4 are captions on the root-element summary page. jLabel_Picture1,
	 * jButton_Back5, jLabel7 and jLabel8 belong to the WSDL summary page.
	 */
	JLabel jLabel1 = new JLabel();
	JLabel jLabel2 = new JLabel();
	JLabel jLabel3 = new JLabel();
	JLabel jLabel4 = new JLabel();
	JLabel jLabel_Picture1 = new JLabel();
	JButton jButton_Back5 = new JButton();
	JLabel jLabel7 = new JLabel();
	JLabel jLabel8 = new JLabel();
	
	/**
	 * Remaining controls of the WSDL summary page, whose captions cover file, binding, operation
	 * and message on both sides.
	 */
	JLabel jLabel_TOP5 = new JLabel();
	JButton jButton_FinishXSD1 = new JButton();
	JButton jButton_Cancel5 = new JButton();
	JLabel jLabel9 = new JLabel();
	JLabel jLabel11 = new JLabel();
	JLabel jLabel12 = new JLabel();
	JLabel jLabel14 = new JLabel();
	JLabel jLabel15 = new JLabel();
	JLabel jLabel16 = new JLabel();
	
	/**
	 * Controls for the page where a binding, operation and message are chosen for a source WSDL.
	 */
	JButton jButton_Next4 = new JButton();
	JButton jButton_Back6 = new JButton();
	JLabel jLabel_TOP6 = new JLabel();
	JButton jButton_Cancel6 = new JButton();
	JLabel jLabel5 = new JLabel();
	JLabel jLabel6 = new JLabel();
	JLabel jLabel17 = new JLabel();
	/**
	 * Radio buttons that choose which message of the source operation is used: request, response
	 * or faults.
	 */
	JRadioButton jRadioButtonSourceResponse = new JRadioButton();
	JRadioButton jRadioButtonSourceRequest = new JRadioButton();
	JRadioButton jRadioButtonSourceFault = new JRadioButton();
	
	/**
	 * Result-side counterparts of the source message radio buttons.
	 */
	JLabel jLabel18 = new JLabel();
	JRadioButton jRadioButtonResultResponse = new JRadioButton();
	JRadioButton jRadioButtonResultRequest = new JRadioButton();
	JRadioButton jRadioButtonResultFault = new JRadioButton();
	
	JButton jButton_Back7 = new JButton();
	JButton jButton_Next5 = new JButton();
	JLabel jLabel19 = new JLabel();
	JLabel jLabel20 = new JLabel();
	
	/**
	 * Header of the result-side binding and operation page (STEP4_WSDL).
	 */
	JLabel jLabel_TOP7 = new JLabel();
	
	JButton jButton_Cancel7 = new JButton();
	
	JButton jButton_Cancel8 = new JButton();


	/**
	 * Loads localised texts into the message fields and every wizard page. When no resources are
	 * loaded it warns the user, logs the problem and returns. In that case the title and all
	 * component texts stay unset, and only the English field defaults are available.
	 */
	void InitResources()
	{

		// Every later line dereferences CapeStudioLive.resources, so this check must stay first.
		if(CapeStudioLive.resources==null)
		{
			CC_MsgBox mb=new CC_MsgBox(this);
			// This message is a literal rather than a resource lookup, because no resources exist
			// at this point.
			mb.Show("Resources Not Found","The resource file is not found.",12);

			CapeStudioLive.GenerateLogInfo(null, 
			"Open Wizard",
			"CC_OpenWizard.InitResources(): Cannot find the resource file. Default resource strings will be used", 
			3); 
			
			// Returning here skips setTitle as well, so the dialog has no localised title in this
			// case.
			return; 
		}

	    // Set dialog title
	    setTitle(CapeStudioLive.resources.getString("CC_OpenWizard.DIALOG_TITLE"));

	    // Message strings
	    strRequest = CapeStudioLive.resources.getString("CC_OpenWizard.text_Request");
	    // strRequest and strResponse must be loaded before the radio buttons further down take
	    // their text from them. Moving those setText calls above this point would show the English
	    // defaults.
	    strResponse = CapeStudioLive.resources.getString("CC_OpenWizard.text_Response");

		// This is read from the same resource prefix as the numbered messages, so a translation
		// must supply every key listed here.
		NO_CHILD_ELEMENTS_MESSAGE = CapeStudioLive.resources.getString("CC_OpenWizard.NO_CHILD_ELEMENTS_MESSAGE");
	    str1 = CapeStudioLive.resources.getString("CC_OpenWizard.str1");
	    str2 = CapeStudioLive.resources.getString("CC_OpenWizard.str2");
	    str3 = CapeStudioLive.resources.getString("CC_OpenWizard.str3");
	    str4 = CapeStudioLive.resources.getString("CC_OpenWizard.str4");
	    str5 = CapeStudioLive.resources.getString("CC_OpenWizard.str5");
	    str6 = CapeStudioLive.resources.getString("CC_OpenWizard.str6");
	    str7 = CapeStudioLive.resources.getString("CC_OpenWizard.str7");
	    str8 = CapeStudioLive.resources.getString("CC_OpenWizard.str8");
	    str9 = CapeStudioLive.resources.getString("CC_OpenWizard.str9");
	    str10 = CapeStudioLive.resources.getString("CC_OpenWizard.str10");
	    str11 = CapeStudioLive.resources.getString("CC_OpenWizard.str11");
	    str12 = CapeStudioLive.resources.getString("CC_OpenWizard.str12");
	    str13 = CapeStudioLive.resources.getString("CC_OpenWizard.str13");
	    str14 = CapeStudioLive.resources.getString("CC_OpenWizard.str14");
	    str15 = CapeStudioLive.resources.getString("CC_OpenWizard.str15");
	    str16 = CapeStudioLive.resources.getString("CC_OpenWizard.str16");
	    str17 = CapeStudioLive.resources.getString("CC_OpenWizard.str17");
	    str18 = CapeStudioLive.resources.getString("CC_OpenWizard.str18");
	    str19 = CapeStudioLive.resources.getString("CC_OpenWizard.str19");
	    str20 = CapeStudioLive.resources.getString("CC_OpenWizard.str20");
	    str21 = CapeStudioLive.resources.getString("CC_OpenWizard.str21");
	    str22 = CapeStudioLive.resources.getString("CC_OpenWizard.str22");
	    str23 = CapeStudioLive.resources.getString("CC_OpenWizard.str23");
	    str24 = CapeStudioLive.resources.getString("CC_OpenWizard.str24");
	    str25 = CapeStudioLive.resources.getString("CC_OpenWizard.str25");
	    str26 = CapeStudioLive.resources.getString("CC_OpenWizard.str26");
	    str27 = CapeStudioLive.resources.getString("CC_OpenWizard.str27");
	    str28 = CapeStudioLive.resources.getString("CC_OpenWizard.str28");
	    str29 = CapeStudioLive.resources.getString("CC_OpenWizard.str29");

	    // First page - select file location
	    jLabel_TOP.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_STEP1"));
	    // Every page header gets the shared big font. The summary-page "map from/to" captions get
	    // the medium font.
	    jLabel_TOP.setFont(CapeStudioLive.resourcesBigFont);
	    // The first and third pages share the SelectFileLocation key, so the source and result
	    // location prompts always read the same.
	    jLabel40.setText( CapeStudioLive.resources.getString("CC_OpenWizard.SelectFileLocation"));
	    // radio buttons for local file or URL
	    jRadioButton_Source_File.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jRadioButton_Source_File"));
	    jRadioButton_Source_URL.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jRadioButton_Source_URL"));
	    // Group boxes for local file panel and URL panel
	    titledBorder1.setTitle(strSpace + CapeStudioLive.resources.getString("CC_OpenWizard.titledBorder_LocalFile") + strSpace);
	    titledBorder2.setTitle(strSpace + CapeStudioLive.resources.getString("CC_OpenWizard.borderTitle_URL") + strSpace);
	    // URL stuff
	    jLabel42.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_URLguideText"));
	    jLabel43.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_URL"));
	    // The UDDI browse button is labelled identically on the source and result location pages.
	    jButton_UDDI.setText( CapeStudioLive.resources.getString("CC_OpenWizard.jButton_BrowseUDDI"));
	    jButton_UDDI.setToolTipText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_BrowseUDDI_Tooltip"));
	    // Buttons
	    jButton_Cancel.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Cancel"));
	    jButton_Cancel.setToolTipText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Cancel_Tooltip"));
	    jButton_Next.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Next"));
	    jButton_Next.setToolTipText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Next_Tooltip"));

	    // Next page - select root element
	    jLabel_TOP1.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_STEP2"));
	    jLabel_TOP1.setFont(CapeStudioLive.resourcesBigFont);
	    // The source-side WSDL page (jLabel5) reuses this key, so both source pages caption the
	    // selected file the same way.
	    jLabel_step2_SelectedFile.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_step2_SelectedFile"));
	    jButton_Cancel1.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Cancel"));
	    jButton_Cancel1.setToolTipText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Cancel_Tooltip"));
	    jButton_Next1.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Next"));
	    jButton_Next1.setToolTipText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Next_Tooltip"));
	    jButton_Back1.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Back"));
	    jButton_Back1.setToolTipText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Back_Tooltip"));
	    // The result root-element page reuses this key as well (jLabel37).
	    jLabel36.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_step2_RootElement"));
	    
	    // Third page - select result file location
	    jLabel_TOP3.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_STEP3"));
	    jLabel_TOP3.setFont(CapeStudioLive.resourcesBigFont);
	    jLabel41.setText( CapeStudioLive.resources.getString("CC_OpenWizard.SelectFileLocation"));
	    // radio buttons for local file or URL
	    jRadioButton_Source_File1.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jRadioButton_Source_File"));
	    jRadioButton_Source_URL1.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jRadioButton_Source_URL"));
	    // Group boxes for local file panel and URL panel
	    titledBorder3.setTitle(strSpace + CapeStudioLive.resources.getString("CC_OpenWizard.titledBorder_LocalFile") + strSpace);
	    titledBorder4.setTitle(strSpace + CapeStudioLive.resources.getString("CC_OpenWizard.borderTitle_URL") + strSpace);
	    // URL stuff
	    jLabel44.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_URLguideText"));
	    jLabel45.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_URL"));
	    jButton_UDDI1.setText( CapeStudioLive.resources.getString("CC_OpenWizard.jButton_BrowseUDDI"));
	    jButton_UDDI1.setToolTipText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_BrowseUDDI_Tooltip"));
	    // Buttons
	    jButton_Cancel3.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Cancel"));
	    jButton_Cancel3.setToolTipText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Cancel_Tooltip"));
	    jButton_Next3.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Next"));
	    jButton_Next3.setToolTipText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Next_Tooltip"));
	    jButton_Back3.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Back"));
	    jButton_Back3.setToolTipText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Back_Tooltip"));

	    // Result file page - select root element
	    jLabel_TOP2.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_STEP4"));
	    jLabel_TOP2.setFont(CapeStudioLive.resourcesBigFont);
	    // The result-side WSDL page (jLabel20) shares this key.
	    jLabel_step4_SelectedFile.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_SelectedResultFile"));
	    jButton_Cancel2.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Cancel"));
	    jButton_Cancel2.setToolTipText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Cancel_Tooltip"));
	    jButton_Next2.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Next"));
	    jButton_Next2.setToolTipText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Next_Tooltip"));
	    jButton_Back2.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Back"));
	    jButton_Back2.setToolTipText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Back_Tooltip"));
	    jLabel37.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_step2_RootElement"));

	    // Last page - summary for root elements on both sides
	    jLabel_TOP4.setText( CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_STEP5"));
	    jLabel_TOP4.setFont(CapeStudioLive.resourcesBigFont);
	    jButton_Cancel4.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Cancel"));
	    jButton_Cancel4.setToolTipText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Cancel_Tooltip"));
	    jButton_FinishXSD.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Finish"));
	    jButton_FinishXSD.setToolTipText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Finish_Tooltip"));
	    jButton_Back4.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Back"));
	    jButton_Back4.setToolTipText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Back_Tooltip"));
	    jLabel28.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_MapFrom"));
	    jLabel29.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_MapTo"));
	    jLabel28.setFont(CapeStudioLive.resourcesMediumFont);
	    jLabel29.setFont(CapeStudioLive.resourcesMediumFont);
	    // File name and root element captions appear once per side, so each key is applied to two
	    // labels.
	    jLabel2.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_FileName") + strSpace2);
	    jLabel3.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_FileName") + strSpace2);
	    jLabel1.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_RootElement") + strSpace2);
	    jLabel4.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_RootElement") + strSpace2);
	    // The resource value is passed to ResourceUtils.getImageIcon to build the page image.
	    jLabel_Picture.setIcon(ResourceUtils.getImageIcon(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_Picture")));
	    
	    // Last page for WSDL - summary for bindings and operations on both sides
	    jLabel_TOP5.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_STEP5"));
	    jLabel_TOP5.setFont(CapeStudioLive.resourcesBigFont);
	    jButton_Cancel5.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Cancel"));
	    jButton_Cancel5.setToolTipText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Cancel_Tooltip"));
	    jButton_FinishXSD1.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Finish"));
	    jButton_FinishXSD1.setToolTipText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Finish_Tooltip"));
	    jButton_Back5.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Back"));
	    jButton_Back5.setToolTipText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Back_Tooltip"));
	    jLabel30.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_MapFrom"));
	    jLabel31.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_MapTo"));
	    jLabel30.setFont(CapeStudioLive.resourcesMediumFont);
	    jLabel31.setFont(CapeStudioLive.resourcesMediumFont);
	    jLabel7.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_FileName") + strSpace2);
	    jLabel16.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_FileName") + strSpace2);
	    jLabel8.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_Binding") + strSpace2);
	    jLabel15.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_Binding") + strSpace2);
	    jLabel9.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_Operation") + strSpace2);
	    jLabel14.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_Operation") + strSpace2);
	    jLabel11.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_Message") + strSpace2);
	    jLabel12.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_Message") + strSpace2);
	    // Each summary page has its own picture key, except the extra last page, which reuses
	    // jLabel_Picture2.
	    jLabel_Picture1.setIcon(ResourceUtils.getImageIcon(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_Picture1")));  
	    
	   // Next page (WSDLs) - select binding and operation
	    jLabel_TOP6.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_STEP2_WSDL"));
	    jLabel_TOP6.setFont(CapeStudioLive.resourcesBigFont);
	    jLabel5.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_step2_SelectedFile"));
	    jLabel6.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_Binding"));
	    jLabel38.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_Operations"));
	    jLabel17.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_Message"));
	    // The message radio buttons take their text from the fields loaded above, so a missing
	    // resource here shows up through strRequest/strResponse.
	    jRadioButtonSourceRequest.setText(strRequest);
	    jRadioButtonSourceResponse.setText(strResponse);
	    // "Faults" is a literal and is not looked up in the resources, so it stays the same in
	    // every locale.
	    jRadioButtonSourceFault.setText("Faults");
	    jButton_Cancel6.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Cancel"));
	    jButton_Cancel6.setToolTipText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Cancel_Tooltip"));
	    jButton_Next4.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Next"));
	    jButton_Next4.setToolTipText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Next_Tooltip"));
	    jButton_Back6.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Back"));
	    jButton_Back6.setToolTipText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Back_Tooltip"));

	    // Next page (WSDLs) for the result file - select binding and operation
	    jLabel_TOP7.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_STEP4_WSDL"));
	    jLabel_TOP7.setFont(CapeStudioLive.resourcesBigFont);
	    jLabel20.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_SelectedResultFile"));
	    jLabel19.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_Binding"));
	    jLabel39.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_Operations"));
	    jLabel18.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_Message"));
	    // The result side mirrors the source radio buttons, including the literal "Faults" text.
	    jRadioButtonResultRequest.setText(strRequest);
	    jRadioButtonResultResponse.setText(strResponse);
	    jRadioButtonResultFault.setText("Faults");
	    jButton_Cancel7.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Cancel"));
	    jButton_Cancel7.setToolTipText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Cancel_Tooltip"));
	    jButton_Next5.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Next"));
	    jButton_Next5.setToolTipText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Next_Tooltip"));
	    jButton_Back7.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Back"));
	    jButton_Back7.setToolTipText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Back_Tooltip"));
	    
	    // Last page - mixed summary of file, binding, root element, operation and message
	    jLabel_TOP8.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_STEP5"));
	    jLabel_TOP8.setFont(CapeStudioLive.resourcesBigFont);
	    jButton_Cancel8.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Cancel"));
	    jButton_Cancel8.setToolTipText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Cancel_Tooltip"));
	    jButton_FinishXSD2.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Finish"));
	    jButton_FinishXSD2.setToolTipText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Finish_Tooltip"));
	    jButton_Back8.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Back"));
	    jButton_Back8.setToolTipText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Back_Tooltip"));
	    jLabel32.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_MapFrom"));
	    jLabel33.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_MapTo"));
	    jLabel32.setFont(CapeStudioLive.resourcesMediumFont);
	    jLabel33.setFont(CapeStudioLive.resourcesMediumFont);
	    jLabel21.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_FileName") + strSpace2);
	    jLabel110.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_FileName") + strSpace2);
	    jLabel111.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_Binding") + strSpace2);
	    jLabel22.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_RootElement") + strSpace2);
	    jLabel112.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_Operation") + strSpace2);
	    jLabel114.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_Message") + strSpace2);
	    jLabel_Picture2.setIcon(ResourceUtils.getImageIcon(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_Picture2")));
	    
	    // Extra last page - mixed summary of file, binding, root element, operation and message
	    jLabel_TOP9.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_STEP5"));
	    jLabel_TOP9.setFont(CapeStudioLive.resourcesBigFont);
	    jButton_Cancel9.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Cancel"));
	    jButton_Cancel9.setToolTipText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Cancel_Tooltip"));
	    jButton_FinishXSD3.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Finish"));
	    jButton_FinishXSD3.setToolTipText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Finish_Tooltip"));
	    jButton_Back9.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Back"));
	    jButton_Back9.setToolTipText(CapeStudioLive.resources.getString("CC_OpenWizard.jButton_Back_Tooltip"));
	    jLabel34.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_MapFrom"));
	    jLabel35.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_MapTo"));
	    jLabel34.setFont(CapeStudioLive.resourcesMediumFont);
	    jLabel35.setFont(CapeStudioLive.resourcesMediumFont);
	    jLabel25.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_FileName") + strSpace2);
	    jLabel27.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_FileName") + strSpace2);
	    jLabel24.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_Binding") + strSpace2);
	    jLabel26.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_RootElement") + strSpace2);
	    jLabel23.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_Operation") + strSpace2);
	    jLabel120.setText(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_Message") + strSpace2);
	    jLabel_Picture3.setIcon(ResourceUtils.getImageIcon(CapeStudioLive.resources.getString("CC_OpenWizard.jLabel_Picture2")));
	}

}

/*
 * A dialog that pairs nodes of the main frame's source tree with nodes of its result tree whose
 * last path segment matches, and maps each pair. runMap walks every source node and, for each,
 * every result node, keeping both enumerations in fields so that each press of Map, Next Source or
 * Next Result resumes where the last search stopped. A found pair is shown in the two read-only
 * fields. MapNodes selects the pair in both trees and asks MainFrame to create the mapping when
 * the pair is compatible and the rules manager allows it. Create All maps every match in one pass.
 */
package com.jalmedex.capestudio.xsltmapper.gui.AutoMap;

import com.jalmedex.capestudio.common.gui.Button;
import com.jalmedex.capestudio.xsltmapper.config.CapeStudioProperties;
import com.jalmedex.capestudio.xsltmapper.gui.CC_Node;
import com.jalmedex.capestudio.xsltmapper.gui.CapeStudioLive;
import com.jalmedex.capestudio.xsltmapper.gui.MainFrame;
import com.jalmedex.tools.ButtonBar;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.Enumeration;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 *
 * AutoMapper automatically finds matching text in the source and result trees.
 *
 */


public class AutoMapper extends JDialog implements ActionListener {

	private BorderLayout contentPaneLayout = new BorderLayout();

	private JPanel autoMapperMainPanel = new JPanel();
	private BorderLayout autoMapperMainPanelLayout = new BorderLayout();

	private Button jButton_Cancel = new Button();
	private Button jButton_Start = new Button();
	private Button jButton_Map = new Button();
	private Button jButton_NextSource = new Button();
	private Button jButton_NextResult = new Button();
	private Button jButton_CreateAll = new Button();
	private ButtonBar bar=null;

	private JRadioButton jRadioButton_Top = new JRadioButton();
	private JRadioButton jRadioButton_Selected = new JRadioButton();
	private ButtonGroup topSelectedRadioButtonGroup = new ButtonGroup();

	private JPanel mainPanel = new JPanel();
	private BorderLayout mainPanelLayout = new BorderLayout();

	private JPanel optionsPanel = new JPanel();
	private BorderLayout optionsPanelLayout = new BorderLayout();

	private JPanel startFromPanel = new JPanel();
	private JLabel startFromLabel = new JLabel();
	private GridLayout startFromLayout = new GridLayout();

	private JCheckBox jCheckBox_Case = new JCheckBox();
	private JCheckBox jCheckBox_Word = new JCheckBox();
	private JPanel matchBoxesPanel = new JPanel();
	private JLabel matchBoxesLabel = new JLabel();
	private GridLayout matchBoxesPanelLayout = new GridLayout();

	private Border optionsBorder;
	private TitledBorder optionsPanelBorder;

	private MainFrame parent;

	private JLabel sourceFieldLabel = new JLabel();
	private JLabel resultFieldLabel = new JLabel();
	private JTextField sourceField = new JTextField();
	private JTextField resultField = new JTextField();
	private JPanel fieldLabelsPanel = new JPanel();
	private JPanel fieldFieldsPanel = new JPanel();
	private BorderLayout fieldLabelsLayout = new BorderLayout();
	private BorderLayout fieldFieldsLayout = new BorderLayout();

	/**
	 * Set by the first Start or Map press; only after that does a press map the pair currently
	 * shown before searching on.
	 */
	private boolean started = false;
	/**
	 * While true, runMap maps each match and keeps searching instead of stopping at the first one.
	 */
	private boolean createAll = false;
	/**
	 * When true, runMap keeps the current source node and continues through the remaining result
	 * nodes instead of taking the next source node.
	 */
	private boolean nextResult = false;

	/**
	 * Kept between calls so a search resumes where it stopped; only Start or Create All rewinds it
	 * to the first source node.
	 */
	private Enumeration enumSource = null;
	private Enumeration enumResult = null;

	/**
	 * The last pair runMap looked at; the Start, Map and Create All buttons map this pair.
	 */
	CC_Node sourceElement = null;
	CC_Node resultElement = null;

	/**
	 * Reset by each Start and set after MapNodes creates a mapping.
	 */
	boolean mappingCreated = false;


	/**
	 * The AutoMapper constuctor. AutoMapper is given MainFrame in order to reference source and result trees.
	 */

	public AutoMapper(MainFrame parent) {
		super(parent);
		this.parent = parent;
		// Window events must be enabled for processWindowEvent to see the closing event.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		try {
			jbInit();
			pack();
			setSize(580,200);
			// Centres the dialog over the parent after clamping it to the parent's size; e.g. a
			// 800x600 parent at (100,50) puts the 580x200 dialog at (210,250).
			Point pnt = parent.getLocation();
			Dimension screenSize = parent.getSize();
			Dimension frameSize = this.getSize();
			if (frameSize.height > screenSize.height) {
				frameSize.height = screenSize.height;
			}
			if (frameSize.width > screenSize.width) {
				frameSize.width = screenSize.width;
			}
			setLocation((screenSize.width - frameSize.width) / 2 + pnt.x, (screenSize.height - frameSize.height) / 2 + pnt.y);
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}


	/**
	*ui config
	*/

	private void jbInit() throws Exception {

		//AutoMapper config
		optionsBorder = BorderFactory.createEtchedBorder(Color.white,new Color(142, 142, 142));
		optionsPanelBorder = new TitledBorder(optionsBorder," Map Options ");

		this.setTitle("Automatic Map");
		getContentPane().setLayout( contentPaneLayout );
		autoMapperMainPanel.setLayout(autoMapperMainPanelLayout);
		autoMapperMainPanel.setBorder(CapeStudioLive.border_TLBR);

		//setup buttons

		setupButtons();

		//setup textfields

		setupTextfields();


		//panel layouts

		mainPanel.setLayout(mainPanelLayout);
		optionsPanel.setLayout(optionsPanelLayout);
		optionsPanel.setBorder(optionsPanelBorder);
		startFromPanel.setLayout(startFromLayout);
		matchBoxesPanel.setLayout(matchBoxesPanelLayout);


		//start from

		startFromLabel.setText("Start From:");
		startFromLabel.setBorder(CapeStudioLive.border_R);
		jRadioButton_Top.setText("Top");
		jRadioButton_Top.setFont(new Font("Dialog", 0, 12));
		jRadioButton_Selected.setText("Selected Node");
		jRadioButton_Selected.setFont(new Font("Dialog", 0, 12));

		//match case

		matchBoxesLabel.setText("Match:");
		matchBoxesLabel.setBorder(CapeStudioLive.border_R);
		jCheckBox_Case.setText("Case");
		jCheckBox_Case.setFont(new Font("Dialog", 0, 12));
		jCheckBox_Word.setText("Whole Word");
		jCheckBox_Word.setFont(new Font("Dialog", 0, 12));

		//add panels

		getContentPane().add(autoMapperMainPanel, BorderLayout.CENTER);

		autoMapperMainPanel.add(mainPanel, BorderLayout.CENTER);
		mainPanel.add(fieldLabelsPanel, java.awt.BorderLayout.WEST);
		mainPanel.add(fieldFieldsPanel, java.awt.BorderLayout.CENTER);
		mainPanel.add(optionsPanel, java.awt.BorderLayout.SOUTH);

		optionsPanel.add(startFromPanel, java.awt.BorderLayout.CENTER);
		startFromPanel.add(startFromLabel, null);
		startFromPanel.add(jRadioButton_Top, null);
		startFromPanel.add(jRadioButton_Selected, null);
		optionsPanel.add(matchBoxesPanel, BorderLayout.SOUTH);
		matchBoxesPanel.add(matchBoxesLabel, null);
		matchBoxesPanel.add(jCheckBox_Case, null);
		matchBoxesPanel.add(jCheckBox_Word, null);

		// Grouping makes Top and Selected Node mutually exclusive.
		topSelectedRadioButtonGroup.add(jRadioButton_Top);
		topSelectedRadioButtonGroup.add(jRadioButton_Selected);
	}

	private void setupButtons(){

		//configure buttons

		jButton_Cancel.setText("Close");
		jButton_Cancel.setCursor(new Cursor(Cursor.HAND_CURSOR));
		jButton_Cancel.addActionListener(
			new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					jButton_Cancel_actionPerformed();
				}
			}
		);

		jButton_Start.setText("Start");
		jButton_Start.setCursor(new Cursor(Cursor.HAND_CURSOR));
		jButton_Start.addActionListener(
			new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// The pair found by the last search is mapped before started is set, so the
					// very first press only searches.
					if (started)
						MapNodes(sourceElement,resultElement);
					started = true;
					jButton_Start_actionPerformed();
				}
			}
		);

		jButton_Map.setText("       Map       ");
		jButton_Map.setCursor(new Cursor(Cursor.HAND_CURSOR));
		jButton_Map.setMinimumSize(jButton_Start.getSize());
		jButton_Map.addActionListener(
			new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Maps the shown pair, then searches on from the next source node, since
					// nextResult is false here.
					if (started)
						MapNodes(sourceElement,resultElement);
					started = true;
					jButton_Map_actionPerformed();
				}
			}
		);

		jButton_NextSource.setText("Next Source");
		jButton_NextSource.setCursor(new Cursor(Cursor.HAND_CURSOR));
		jButton_NextSource.setEnabled(false);
		jButton_NextSource.addActionListener(
			new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Skips the shown pair without mapping it and moves to the next source node.
					jButton_Map_actionPerformed();
				}
			}
		);

		jButton_NextResult.setText("Next Result");
		jButton_NextResult.setCursor(new Cursor(Cursor.HAND_CURSOR));
		jButton_NextResult.setEnabled(false);
		jButton_NextResult.addActionListener(
			new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Skips the shown pair without mapping it but stays on the same source node,
					// continuing with the result nodes after it.
					nextResult = true;
					jButton_Map_actionPerformed();
				}
			}
		);

		jButton_CreateAll.setText("Create All");
		jButton_CreateAll.setCursor(new Cursor(Cursor.HAND_CURSOR));
		jButton_CreateAll.setEnabled(false);
		jButton_CreateAll.addActionListener(
			new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Maps the shown pair, then rewinds to the first source node and runs a search
					// that maps every match; createAll is cleared afterwards.
					createAll = true;
					MapNodes(sourceElement,resultElement); //this maps the current result
					jButton_Start_actionPerformed(); //this is to be followed by a new map
				}
			}
		);

		//add buttons

		bar = new ButtonBar(new Dimension(6,6));
		// The Start button sits in the bar's second slot until runMap swaps it for the Map button,
		// and cancel swaps it back.
		bar.add(new Button[]{ jButton_Start, jButton_NextSource, jButton_NextResult, jButton_CreateAll, jButton_Cancel }, new int[]{1, 1, 1, 1, 1}, new int[]{3, 3, 3, 3, 3});
		autoMapperMainPanel.add(bar,BorderLayout.SOUTH);
	}

	private void setupTextfields(){

		sourceFieldLabel.setFont(new Font("Dialog", 1, 14));
		sourceFieldLabel.setForeground(Color.black);
		sourceFieldLabel.setText("Source Node:  ");
		sourceFieldLabel.setBorder(CapeStudioLive.border_B);
		resultFieldLabel.setFont(new Font("Dialog", 1, 14));
		resultFieldLabel.setForeground(Color.black);
		resultFieldLabel.setText("Result Node:  ");
		resultFieldLabel.setBorder(CapeStudioLive.border_T);
		fieldLabelsPanel.setLayout(fieldLabelsLayout);
		fieldFieldsPanel.setLayout(fieldFieldsLayout);
		fieldLabelsPanel.add(sourceFieldLabel,BorderLayout.NORTH);
		fieldLabelsPanel.add(resultFieldLabel,BorderLayout.SOUTH);
		sourceField.setBackground(CapeStudioLive.infoColor);
		resultField.setBackground(CapeStudioLive.infoColor);
		fieldFieldsPanel.add(sourceField,BorderLayout.NORTH);
		fieldFieldsPanel.add(resultField,BorderLayout.SOUTH);
		// Both fields only display the current pair; runMap clears and refills them on each
		// search.
		sourceField.setEditable(false);
		resultField.setEditable(false);

	}

	/**
	 * Closing from the window frame resets the dialog through cancel but does not store the option
	 * settings the way Close does.
	 */
	protected void processWindowEvent(WindowEvent e) {
		if(e.getID() == WindowEvent.WINDOW_CLOSING) {
			cancel();
		}
		super.processWindowEvent(e);
	}

	private void cancel(){
		started = false;
		createAll =false;
		try{
			// The swap back to Start is wrapped because the Map button may not be in the bar yet
			// if no search ever compared nodes.
			bar.remove(jButton_Map);
			bar.add(jButton_Start,1,2);
		}catch(Exception e){}

		jButton_NextSource.setEnabled(false);
		jButton_NextResult.setEnabled(false);
		jButton_CreateAll.setEnabled(false);
		sourceField.setText("");
		resultField.setText("");
		// enumSource is not reset here; the next Start rewinds it.
		dispose();
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == jButton_Cancel) {
			cancel();
		}
	}

	public void Show() {
		// Option controls are loaded from the shared CapeStudioProperties flags each time the
		// dialog is shown; Close writes them back.
		jRadioButton_Top.setSelected(CapeStudioProperties.boolFind_Top);
		jRadioButton_Selected.setSelected(CapeStudioProperties.boolFind_Selected);
		jCheckBox_Case.setSelected(CapeStudioProperties.boolFind_Case);
		jCheckBox_Word.setSelected(CapeStudioProperties.boolFind_Word);
		jButton_Start.setEnabled(true);
		show();
	}


	/**
	 * Close button actions
	 */

	private void jButton_Cancel_actionPerformed() {
		// Option choices are persisted in the static CapeStudioProperties fields only when the
		// dialog is closed with this button.
		CapeStudioProperties.boolFind_Top = jRadioButton_Top.isSelected();
		CapeStudioProperties.boolFind_Selected =  jRadioButton_Selected.isSelected();
		CapeStudioProperties.boolFind_Case = jCheckBox_Case.isSelected();
		CapeStudioProperties.boolFind_Word = jCheckBox_Word.isSelected();
		cancel();
	}

	private void jButton_Start_actionPerformed() {
		mappingCreated = false;
		// Each Start begins again at the first source node, in the order of the tree's
		// vectorNodes.
		enumSource = parent.jTree_Source.vectorNodes.elements();
		runMap();
		createAll = false;
	}

	private void jButton_Map_actionPerformed() {

		runMap();

		// Both fields empty after runMap means no further match was found, so the navigation
		// buttons are disabled.
		if (sourceField.getText().length() == 0 && resultField.getText().length() == 0){
				jButton_Map.setEnabled(false);
				jButton_NextSource.setEnabled(false);
				jButton_NextResult.setEnabled(false);
				jButton_CreateAll.setEnabled(false);
		}
		createAll = false;

	}

	//main map function

	private void runMap(){

		// Searches from the current enumeration positions until one match is found, or until the
		// source nodes run out when createAll is set.
		String source = "";
		String result = "";
		String checkSource = "";
		String checkResult = "";
		boolean found = false;
		sourceField.setText("");
		resultField.setText("");


		while (enumSource.hasMoreElements() && !found){

			// A Next Result press keeps the previous source node instead of advancing.
			if (!nextResult)
				sourceElement = (CC_Node)enumSource.nextElement();

			source = sourceElement.location.toString();

			// Source locations containing "<" are skipped entirely.
			if (source != null && source.indexOf("<") < 0) {

				// Each new source node is compared against the result nodes from the start; a Next
				// Result press keeps the partly used enumeration.
				if (!nextResult)
					enumResult =  parent.jTree_Result.vectorNodes.elements();

				// If the remaining result nodes are exhausted, the Next Result mode is dropped so
				// the next loop pass advances the source node.
				if (!enumResult.hasMoreElements())
					nextResult = false;


				while (enumResult.hasMoreElements())  {

					resultElement = (CC_Node)enumResult.nextElement();
					result =  resultElement.location.toString();

					if (result != null &&  source != null){

						// Without the Case option both strings are upper-cased, so "Name" and
						// "NAME" compare equal in the containment test.
						if (!jCheckBox_Case.isSelected()){

							checkSource = source.toUpperCase();
							checkResult = result.toUpperCase();
						}
						else{
							checkSource = source;
							checkResult = result;
						}

						// Only the text after the last "/" is compared; e.g. a location
						// "/a/b/Name" yields "Name".
						int sourceindex =  source.lastIndexOf("/");
						if (sourceindex < 0)
							sourceindex = 0;
						checkSource = checkSource.substring(sourceindex + 1);
						int resultindex =   result.lastIndexOf("/");
						if (resultindex < 0)
							resultindex = 0;
						if (result != null)
							checkResult =  checkResult.substring(resultindex + 1);

						// Once any result node is compared, the Start button is replaced by Map
						// and the navigation buttons are enabled.
						bar.remove(jButton_Start);
						bar.add(jButton_Map,1,2);

						jButton_Map.setEnabled(true);
						jButton_NextSource.setEnabled(true);
						jButton_NextResult.setEnabled(true);
						jButton_CreateAll.setEnabled(true);

						if (jCheckBox_Word.isSelected()){

							// Whole Word requires equal segments ignoring case; otherwise either
							// segment containing the other matches, e.g. "Name" inside
							// "CustomerName".
							if (checkResult.equalsIgnoreCase(checkSource)){

								sourceField.setText(source);
								resultField.setText(result);

								// Normally the search stops at the first match and leaves both
								// enumerations positioned after it; in Create All mode the match
								// is mapped immediately and the search goes on.
								if (!createAll){
									found = true;
									break;
								}
								else
									MapNodes(sourceElement,resultElement);
							}
						}

						else if (checkResult.indexOf(checkSource)>=0 || checkSource.indexOf(checkResult)>=0){

								sourceField.setText(source);
								resultField.setText(result);

								if (!createAll){
									found = true;
									break;
								}
								else
									MapNodes(sourceElement,resultElement);
						}
					}
				}
			}
		}

		// Running out of source nodes without a match disables every navigation button.
		if (!enumSource.hasMoreElements() && found == false){
				jButton_Map.setEnabled(false);
				jButton_NextSource.setEnabled(false);
				jButton_NextResult.setEnabled(false);
				jButton_CreateAll.setEnabled(false);

		}

		// The Next Result mode lasts for one search only.
		nextResult = false;

		//override top as the tree is moved..

		jRadioButton_Top.setSelected(false);
		// After a search the option switches to Selected Node, since MapNodes moves the tree
		// selections.
		jRadioButton_Selected.setSelected(true);
	}

	private void MapNodes(CC_Node source, CC_Node result){

		// The pair is selected in both trees before CreateMapping, which is called with no
		// arguments.
		parent.jTree_Source.setSelectionPath(parent.jTree_Source.GetPath(source.location));
		parent.jTree_Result.setSelectionPath(parent.jTree_Result.GetPath(result.location));

		// Incompatible pairs, or pairs the rules manager refuses, are shown and selected but not
		// mapped.
		if (checkCompatable(source,result)){

			try{
				// Any exception from the rules check or from creating the mapping is swallowed,
				// leaving mappingCreated unchanged.
				if (CapeStudioLive.rulesManager.canRuleBeSpecifiedYet(result.location) ){
					parent.CreateMapping();
					mappingCreated = true;
				}
			}catch(Exception e){}

		}

	}


	private boolean checkCompatable(CC_Node source,CC_Node result){

		// Compatible means both nodes have children or both are leaves; e.g. a leaf source against
		// a result with 3 children is rejected.
		if  ((source.getChildCount() > 0 && result.getChildCount() > 0) || (source.getChildCount() == 0 && result.getChildCount() == 0))
			return true;
		else return false;
	}

}

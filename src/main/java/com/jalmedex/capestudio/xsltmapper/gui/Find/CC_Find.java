package com.jalmedex.capestudio.xsltmapper.gui.Find;

import com.jalmedex.capestudio.xsltmapper.config.CapeStudioProperties;
import com.jalmedex.capestudio.xsltmapper.gui.CC_MsgBox;
import com.jalmedex.capestudio.xsltmapper.gui.CC_Node;
import com.jalmedex.capestudio.xsltmapper.gui.CC_Tree;
import com.jalmedex.capestudio.xsltmapper.gui.CapeStudioLive;
import com.jalmedex.capestudio.xsltmapper.gui.MainFrame;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.tree.TreePath;

/*
	Find dialog for locating nodes in the source or result tree.
*/

public class CC_Find extends JDialog implements ActionListener
{
    // Search Direction (From Selected Node or Top of Tree)
    boolean boolFromSelectedNode = false;
    
	
	// Flag to identify if user selcted Cancel button via any method.
	boolean boolCancel = false;


	// References to owner and creator of this dialog object (JFrame only)
	MainFrame parent;

	// Interface layout and component variables
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel jPanel_MAIN = new JPanel();
	BorderLayout borderLayout2 = new BorderLayout();
	JPanel jPanel_CENTER = new JPanel();
	BorderLayout borderLayout4 = new BorderLayout();
	JPanel jPanel_S = new JPanel();
	BorderLayout borderLayout3 = new BorderLayout();
	JPanel jPanel3 = new JPanel();
	JButton jButton_Cancel = new JButton();
	JPanel jPanel5 = new JPanel();
	BorderLayout borderLayout5 = new BorderLayout();
	JPanel jPanel1 = new JPanel();
	BorderLayout borderLayout6 = new BorderLayout();
	JPanel jPanel2 = new JPanel();
	JPanel jPanel4 = new JPanel();
	BorderLayout borderLayout7 = new BorderLayout();
	JButton jButton_Find = new JButton();
	JPanel jPanel6 = new JPanel();
	JPanel jPanel7 = new JPanel();
	BorderLayout borderLayout8 = new BorderLayout();
	JLabel jLabel1 = new JLabel();
	public JTextField jTextField_Find = new JTextField();
	FlowLayout flowLayout1 = new FlowLayout();
	JPanel jPanel8 = new JPanel();
	BorderLayout borderLayout9 = new BorderLayout();
	JPanel jPanel9 = new JPanel();
	BorderLayout borderLayout10 = new BorderLayout();
	JPanel jPanel10 = new JPanel();
	JPanel jPanel11 = new JPanel();
	JPanel jPanel12 = new JPanel();
	JLabel jLabel2 = new JLabel();
	JLabel jLabel3 = new JLabel();
	JLabel jLabel4 = new JLabel();
	ButtonGroup buttonGroup1 = new ButtonGroup();
	ButtonGroup buttonGroup2 = new ButtonGroup();
	JRadioButton jRadioButton_Source = new JRadioButton();
	JRadioButton jRadioButton_Result = new JRadioButton();
	JRadioButton jRadioButton_Top = new JRadioButton();
	JRadioButton jRadioButton_Selected = new JRadioButton();
	JCheckBox jCheckBox_Case = new JCheckBox();
	JCheckBox jCheckBox_Word = new JCheckBox();
	GridLayout gridLayout1 = new GridLayout();
	GridLayout gridLayout2 = new GridLayout();
	GridLayout gridLayout3 = new GridLayout();

	// Class variables specific to this dialog:
	Enumeration enumSource = null;
	/**
	 * Each tree keeps its own enumeration between presses of Find Next.
	 */
	Enumeration enumResult = null;
	CC_Node ccNode = null;

	// Find result codes:
	static final int FIND_ERROR = -1;
	static final int FIND_OK = 0;
	static final int FIND_FINISHED = 1;
	static final int FIND_AGAIN = 2;

	/**
	 * Construct
	 *
	 * @param parent MainFrame	main user interface Frame (JFrame).
	 */
	public CC_Find(MainFrame parent)
	{
		// Construct JDialog parent class
		super(parent);

		// Setup the object variables.
		this.parent = parent;

		// Enable java.awt.Event mechanism to catch frame open and close events
		enableEvents(java.awt.AWTEvent.WINDOW_EVENT_MASK);

		// Setup and post-assembly components and UI.
		try
		{
			jbInit();
			InitResources();

			// Set size and position of dialog
			pack();
			// A fixed size replaces the packed size.
			setSize(380, 215);

			// Get our parent frame size
			Point pnt = parent.getLocation();
			Dimension screenSize = parent.getSize();
			Dimension frameSize = getSize();

			// The size is clamped to the parent frame so the centring offsets below never go
			// negative. For example, a 380-wide dialog over a 300-wide frame uses 300, and the
			// offset is 0 plus the frame's x.
			if (frameSize.height > screenSize.height)
			{
				frameSize.height = screenSize.height;
			}
			if (frameSize.width > screenSize.width)
			{
				frameSize.width = screenSize.width;
			}

			// Set dialog in centre of our parent frame
			setLocation((screenSize.width - frameSize.width ) / 2 + pnt.x, (screenSize.height - frameSize.height ) / 2 + pnt.y);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}  // END Construct


	////////////////////////////////////////////////////////////////////////////////////////////////////
	// Methods specific to this dialog for this project.
	////////////////////////////////////////////////////////////////////////////////////////////////////

	/**
	 *  InitResources
	 */
	private void InitResources()
	{
		setTitle(CapeStudioLive.resources.getString("CC_Find.DIALOG_TITLE"));

		jButton_Find.setText(CapeStudioLive.resources.getString("CC_Find.jButton_Find"));
		jButton_Find.setToolTipText(CapeStudioLive.resources.getString("CC_Find.jButton_Find_Tooltip"));
		jButton_Cancel.setText(CapeStudioLive.resources.getString("CC_Find.jButton_Cancel"));
		jButton_Cancel.setToolTipText(CapeStudioLive.resources.getString("CC_Find.jButton_Cancel_Tooltip"));
		jRadioButton_Source.setText(CapeStudioLive.resources.getString("CC_Find.jRadioButton_Source"));
		jRadioButton_Source.setToolTipText(CapeStudioLive.resources.getString("CC_Find.jRadioButton_Source_Tooltip"));
		jRadioButton_Result.setText(CapeStudioLive.resources.getString("CC_Find.jRadioButton_Result"));
		jRadioButton_Result.setToolTipText(CapeStudioLive.resources.getString("CC_Find.jRadioButton_Result_Tooltip"));
		jRadioButton_Top.setText(CapeStudioLive.resources.getString("CC_Find.jRadioButton_Top"));
		jRadioButton_Top.setToolTipText(CapeStudioLive.resources.getString("CC_Find.jRadioButton_Top_Tooltip"));
		jRadioButton_Selected.setText(CapeStudioLive.resources.getString("CC_Find.jRadioButton_Selected"));
		jRadioButton_Selected.setToolTipText(CapeStudioLive.resources.getString("CC_Find.jRadioButton_Selected_Tooltip"));
		jCheckBox_Case.setText(CapeStudioLive.resources.getString("CC_Find.jCheckBox_Case"));
		jCheckBox_Case.setToolTipText(CapeStudioLive.resources.getString("CC_Find.jCheckBox_Case_Tooltip"));
		jCheckBox_Word.setText(CapeStudioLive.resources.getString("CC_Find.jCheckBox_Word"));
		jCheckBox_Word.setToolTipText(CapeStudioLive.resources.getString("CC_Find.jCheckBox_Word_Tooltip"));
		// The trailing spaces keep a gap between the label and the text field.
		jLabel1.setText(CapeStudioLive.resources.getString("CC_Find.jLabel1") + "  ");
		jLabel1.setFont(CapeStudioLive.resourcesMediumFont);
		jLabel2.setText(CapeStudioLive.resources.getString("CC_Find.jLabel2"));
		jLabel3.setText(CapeStudioLive.resources.getString("CC_Find.jLabel3"));
		jLabel4.setText(CapeStudioLive.resources.getString("CC_Find.jLabel4"));

		// The title is padded with spaces so the text stands clear of the border line.
		titledBorder1.setTitle(" " + CapeStudioLive.resources.getString("CC_Find.titledBorder1") + " ");

	}  // END InitResources


	////////////////////////////////////////////////////////////////////////////////////////////////////
	// Standard methods required of all dialogs for this project.
	////////////////////////////////////////////////////////////////////////////////////////////////////

	/**
	 *  Post-Assembly and Setup Type UI Components and Control Objects
	 */
	Border border1;
	TitledBorder titledBorder1;
	private void jbInit() throws Exception
	{
		boolCancel = false;
		border1 = BorderFactory.createEtchedBorder(Color.white,new Color(142, 142, 142));
		titledBorder1 = new TitledBorder(border1," Search Options ");
		setTitle("Find Node");
		getContentPane().setLayout(borderLayout1);
		jPanel_MAIN.setLayout(borderLayout2);
		jPanel_CENTER.setLayout(borderLayout4);
		jPanel_CENTER.setBorder(CapeStudioLive.border_TLBR);
		jPanel_S.setLayout(borderLayout3);
		jButton_Cancel.setText("Close");
		jButton_Cancel.setCursor(new Cursor(Cursor.HAND_CURSOR));
		jButton_Cancel.addActionListener(
			new ActionListener()
			{public void actionPerformed(ActionEvent e) {	jButton_Cancel_actionPerformed(e);
			}
		});
		jPanel5.setLayout(borderLayout5);
		jPanel3.setLayout(borderLayout6);
		jPanel4.setLayout(borderLayout7);
		jButton_Find.setText("Find Next");
		jButton_Find.setCursor(new Cursor(Cursor.HAND_CURSOR));
		jButton_Find.addActionListener(
			new ActionListener()
			{public void actionPerformed(ActionEvent e) {	jButton_Find_actionPerformed(e);
			}
		});
		jPanel7.setLayout(borderLayout8);
		jPanel6.setLayout(flowLayout1);
		jLabel1.setFont(new java.awt.Font("Dialog", Font.BOLD, 14));
		jLabel1.setForeground(Color.black);
		jLabel1.setText("Find:  ");
		jPanel8.setLayout(borderLayout9);
		jPanel8.setBorder(titledBorder1);
		jPanel9.setLayout(borderLayout10);
		jPanel9.setBorder(CapeStudioLive.border_LR);
		jPanel10.setLayout(gridLayout1);
		jPanel11.setLayout(gridLayout2);
		jPanel12.setLayout(gridLayout3);
		jLabel2.setText("Find In:");
		jLabel3.setText("Start From:");
		jLabel4.setText("Match:");
		jLabel2.setBorder(CapeStudioLive.border_R);
		jLabel3.setBorder(CapeStudioLive.border_R);
		jLabel4.setBorder(CapeStudioLive.border_R);
		this.jRadioButton_Source.setText("Source Tree");
		this.jRadioButton_Source.setFont(new java.awt.Font("Dialog", 0, 12));
		// Switching trees resets the start point to Top, because the stored enumeration and
		// selection belong to the other tree.
		this.jRadioButton_Source.addChangeListener(
			new ChangeListener()
			{public void stateChanged(ChangeEvent ce) {	jRadioButton_Top.setSelected(true);
			}
		});
		this.jRadioButton_Result.setText("Result Tree");
		this.jRadioButton_Result.setFont(new java.awt.Font("Dialog", 0, 12));
		this.jRadioButton_Result.addChangeListener(
			new ChangeListener()
			{public void stateChanged(ChangeEvent ce) {	jRadioButton_Top.setSelected(true);
			}
		});
		jRadioButton_Top.setText("Top");
		jRadioButton_Top.setFont(new java.awt.Font("Dialog", 0, 12));
		jRadioButton_Selected.setText("Selected Node");
		jRadioButton_Selected.setFont(new java.awt.Font("Dialog", 0, 12));
		jCheckBox_Case.setText("Case");
		jCheckBox_Case.setFont(new java.awt.Font("Dialog", 0, 12));
		jCheckBox_Word.setText("Whole Word");
		jCheckBox_Word.setFont(new java.awt.Font("Dialog", 0, 12));
		jTextField_Find.addKeyListener(
			new KeyAdapter()
			{public void keyPressed(KeyEvent e) {
				// Editing the search text switches to Top, so a changed query starts over rather
				// than continuing the old enumeration.
				if(e.getKeyCode() != KeyEvent.VK_ENTER && !jRadioButton_Top.isSelected())
					jRadioButton_Top.setSelected(true);
				jTextField_Find_keyPressed(e);
			}
		});
		getContentPane().add(jPanel_MAIN, BorderLayout.CENTER);
		jPanel_MAIN.add(jPanel_CENTER, BorderLayout.CENTER);
		jPanel_CENTER.add(jPanel5, BorderLayout.CENTER);
		jPanel5.add(jPanel6, BorderLayout.CENTER);
		jPanel5.add(jPanel7, BorderLayout.NORTH);
		jPanel7.add(jLabel1, BorderLayout.WEST);
		jPanel7.add(jTextField_Find, BorderLayout.CENTER);
		jPanel5.add(jPanel8, BorderLayout.SOUTH);
		jPanel8.add(jPanel9, BorderLayout.CENTER);
		jPanel9.add(jPanel10, BorderLayout.NORTH);
		jPanel10.add(jLabel2, null);
		jPanel10.add(jRadioButton_Source, null);
		jPanel10.add(jRadioButton_Result, null);
		jPanel9.add(jPanel11, BorderLayout.CENTER);
		jPanel11.add(jLabel3, null);
		jPanel11.add(jRadioButton_Top, null);
		jPanel11.add(jRadioButton_Selected, null);
		jPanel9.add(jPanel12, BorderLayout.SOUTH);
		jPanel12.add(jLabel4, null);
		jPanel12.add(jCheckBox_Case, null);
		jPanel12.add(jCheckBox_Word, null);
		jPanel_CENTER.add(jPanel_S, BorderLayout.SOUTH);
		jPanel_S.add(jPanel3, BorderLayout.CENTER);
		jPanel3.add(jPanel2, BorderLayout.EAST);
		jPanel3.add(jPanel4, BorderLayout.CENTER);
		jPanel4.add(jButton_Find, BorderLayout.EAST);
		jPanel_S.add(jButton_Cancel, BorderLayout.EAST);
		jPanel_S.add(jPanel1, BorderLayout.NORTH);
		buttonGroup1.add(jRadioButton_Source);
		buttonGroup1.add(jRadioButton_Result);
		buttonGroup2.add(jRadioButton_Top);
		buttonGroup2.add(jRadioButton_Selected);
	}  // END jbInit

	// Overridden so we can exit the frame when window is closed
	protected void processWindowEvent(WindowEvent e)
	{
		// Closing the window counts as cancel, and the event is still passed on to the superclass.
		if (e.getID() == WindowEvent.WINDOW_CLOSING)
		{
			boolCancel = true;
			cancel();
		}

		// Ensure window closing event propogated to parent
		super.processWindowEvent(e);
	}  // END processWindowEvent

	// Cancel 'find' and restore used components back to usable state.
	private void cancel()
	{
		// These were disabled while the dialog is open and must be re-enabled, or Find could not
		// be opened again.
		parent.jMenuItem19.setEnabled(true);
		parent.jButton_Toolbar_Find.setEnabled(true);
		this.dispose();
	}  // END cancel

	/**
	 * Interface Methods
	 */
	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == jButton_Cancel)
		{
			cancel();
		}
	}  // END actionPerformed

	// Show the Find dialog on-screen.
	public void Show()
	{
		// Initialize Find dialog:
		CC_Node source_node = parent.jTree_Source.GetSelectedNode();
		CC_Node result_node = parent.jTree_Result.GetSelectedNode();
		// A selection in the source tree prefills its text and targets the result tree, and a
		// selection in the result tree targets the source tree. The source tree's selection wins
		// when both exist.
		if (source_node != null)
		{
			jTextField_Find.setText(source_node.toString());
			jRadioButton_Result.setSelected(true);
		}
		else if (result_node != null)
		{
			jTextField_Find.setText(result_node.toString());
			jRadioButton_Source.setSelected(true);
		}
		else
		{
			jTextField_Find.setText("");
			jRadioButton_Source.setSelected(true);
		}

		// Setup properties-file setting via UI.
		jRadioButton_Top.setSelected(CapeStudioProperties.boolFind_Top);
		jRadioButton_Selected.setSelected(CapeStudioProperties.boolFind_Selected);
		jCheckBox_Case.setSelected(CapeStudioProperties.boolFind_Case);
		jCheckBox_Word.setSelected(CapeStudioProperties.boolFind_Word);

		// Setup focus in the appropriate place
		jTextField_Find.grabFocus();

		show();
	}  // END Show

	/**
	 * Only this path saves the dialog settings. Closing the window cancels without storing them.
	 */
	private void jButton_Cancel_actionPerformed(ActionEvent e)
	{
		// Set user properties:
		CapeStudioProperties.boolFind_SourceTree = jRadioButton_Source.isSelected();
		CapeStudioProperties.boolFind_ResultTree = jRadioButton_Result.isSelected();
		CapeStudioProperties.boolFind_Top = jRadioButton_Top.isSelected();
		CapeStudioProperties.boolFind_Selected = jRadioButton_Selected.isSelected();
		CapeStudioProperties.boolFind_Case = jCheckBox_Case.isSelected();
		CapeStudioProperties.boolFind_Word = jCheckBox_Word.isSelected();

		boolCancel = true;
		cancel();
	}  // END jButton_Cancel_actionPerformed

	private void jButton_Find_actionPerformed(ActionEvent e)
	{
		Find();
	}  // END jButton_Find_actionPerformed

	
	private void Find()
	{
		// Get and check target string
		String findText = jTextField_Find.getText().trim();
		// Blank or whitespace-only text does nothing, because the search text is trimmed first.
		if (findText.length() < 1)
		{
			return;
		}

		// Initialise the result, then 'prepare' our enumeration state
		// data for the tree we want to search.

		int result = FIND_OK;
		// booTop is read before the radio buttons are flipped below, so this search still honours
		// the Top option the user had set.
		boolean booTop = jRadioButton_Top.isSelected();
		if (jRadioButton_Source.isSelected())
		{
			// A fresh enumeration over the whole node vector is needed when starting from the top,
			// on the first search of this tree, or after the selection moved. Otherwise the stored
			// enumeration carries on, so repeated Find Next continues past the last hit.
			if (booTop || enumSource == null || boolFromSelectedNode)
			{
				enumSource = null;
				enumSource = parent.jTree_Source.vectorNodes.elements();
					
				// If 'start from top' is selected, change back to 'Selected Node' before searching.
				jRadioButton_Top.setSelected(false);
				jRadioButton_Selected.setSelected(true);
			}

			result = FindNext(parent.jTree_Source, findText, booTop, jCheckBox_Case.isSelected(), jCheckBox_Word.isSelected(), enumSource);
		}
		else
		{
			if (booTop || enumResult == null || boolFromSelectedNode)
			{
				enumResult = null;
				enumResult = parent.jTree_Result.vectorNodes.elements();

				// If 'start from top' is selected, change back to 'Selected Node' before searching.
				jRadioButton_Top.setSelected(false);
				jRadioButton_Selected.setSelected(true);
			}

			result = FindNext(parent.jTree_Result, findText, booTop, jCheckBox_Case.isSelected(), jCheckBox_Word.isSelected(), enumResult);
		}

		switch (result)
		{
			// FIND_AGAIN means FindNext changed the state and wants a fresh pass. That is either
			// the Top option after finding no selection, or boolFromSelectedNode after finding a
			// new selection. The recursive call then rebuilds the enumeration from the vector. The
			// recursion ends because the second pass takes a branch that does not return
			// FIND_AGAIN.
			case FIND_AGAIN:    	Find(); break;
			default:				break;
		}

	}  // END Find


	// Search tree for specified text. This is a re-enterant function, it discovers whether it is
	// a completely new search or if it is continueing a search.
	// If return value is FIND_ERROR, something went wrong.

	private int FindNext(CC_Tree tree, String strToFind, boolean boolTop, boolean boolCase, boolean boolWord, Enumeration enumeration)
	{
		try
		{
			TreePath tempPath = null;

			CC_Node selectedTreeNode = null;

			// If we do not want to search from the top, find out where we are now.
			if (!boolTop)
			{
				tempPath = tree.selectionModel.getSelectionPath();

				// If selection is null, set 'top' radio button/option to true
				if (tempPath == null)
				{
					jRadioButton_Top.setSelected(true);
					jRadioButton_Selected.setSelected(false);
					return FIND_AGAIN;
				}

				// Get the selected node from current selection path.
				selectedTreeNode = (CC_Node)tempPath.getLastPathComponent();

				// If the current selected node does not match our last result (or we have not
				// found one yet) then we must discover the point from which we can search again.
				// Also, if 'boolFromSelectedNode' is set, this is the first search request from the
				// point at which the user last selected a node.

				if (!selectedTreeNode.equals(ccNode))
				{
					// If the node has 'changed' by selection, flag it and ask the caller to
					// restart the search with a fresh enumeration.
					if (!boolFromSelectedNode)
					{
						boolFromSelectedNode = true;
						return FIND_AGAIN;
					}
					// Otherwise find the selected node and start next search from there.
					else
					{
						boolFromSelectedNode = false;
						// This consumes the fresh enumeration up to and including the selected
						// node, so the match loop begins with the node after it. If the node is
						// not in the vector, the enumeration runs out and the search ends with the
						// not-found message.
						do
						{
							if ( !enumeration.hasMoreElements())
							{
									break;
							}
							ccNode = (CC_Node)enumeration.nextElement();
						}
						while (!selectedTreeNode.equals(ccNode));
					}
				}
			}

			// Without the Case option, both the search text and each node text are upper-cased, so
			// the comparison ignores case.
			if (!boolCase)
			{
				strToFind = strToFind.toUpperCase();
			}

			while (enumeration.hasMoreElements())
			{
					ccNode = (CC_Node)enumeration.nextElement();
					String current = ccNode.GetNodeText();

					if  (!boolCase)
					{
							current = current.toUpperCase();
					}

					if (boolWord)
					{
							// Whole Word compares the complete node text, not words inside it.
							if (current.equals(strToFind))
							{
									tree.SelectNode(ccNode);
									return FIND_OK;
							}
					}
					else
					{
							// Without Whole Word, a plain substring hit is tried first. The
							// wildcard path match runs only when that fails and the text contains
							// '*'.
							if (current.indexOf(strToFind) > -1)
							{
									tree.SelectNode(ccNode);
									return FIND_OK;
							}
							// Consider the whole path when searching.
							// Wildcard search '*' required for this facility.
							else if (strToFind.indexOf("*") > -1)
							{
									int currentPosition = 0;
									
									// The bracketed path string is cut after its first nine
									// characters, and its commas and closing bracket become
									// spaces, so path elements are separated only by whitespace.
									// Only the wildcard match below uses this string.
									String path = new TreePath(ccNode.getPath()).toString().substring(9).replace(',',' ').replace(']',' ');
									
									if  (!boolCase)
									{
											path = path.toUpperCase();
									}
									
									// Each '*'-separated piece must appear in the path in order,
									// and each search starts just after the previous match. For
									// example, "a*c" against "x a b c" finds "a" at 2, moves to 3,
									// then finds "c" at 6, so it matches.
									StringTokenizer st = new StringTokenizer(strToFind, "*");
									while (st.hasMoreTokens())
									{
											// Pieces that are empty after trimming are skipped. A
											// pattern made only of '*' and spaces leaves
											// currentPosition at 0 and matches the first node it
											// reaches.
											String tok = st.nextToken().trim();
											int tokLen = tok.length();
											if (tokLen < 1)
											{
													continue;
											}
											currentPosition = path.indexOf(tok, currentPosition);
											if (currentPosition < 0)
											{
													break;
											}
											currentPosition = currentPosition + tokLen;
									}
									// Only a failed indexOf leaves currentPosition negative,
									// because the loop breaks straight away and skips the advance
									// past the match.
									if (currentPosition >= 0) 
									{
											tree.SelectNode(ccNode);
											return FIND_OK;
									}
							}
					}
			}

						// The enumeration is now used up. The message shows and FIND_FINISHED is
						// returned, and Find takes no further action on it.
						CC_MsgBox mb = new CC_MsgBox(this);
			mb.Show(CapeStudioLive.resources.getString("CC_Find.str1"), CapeStudioLive.resources.getString("CC_Find.str2"));
			return FIND_FINISHED;

		}
		catch(Exception ex)
		{
			// Error: report failure to the caller.
			return FIND_ERROR;
		}
		
	}  // END FindNext

	
	final void jTextField_Find_keyPressed(KeyEvent e)
	{
		// If enter/return pressed:
		if (e.getKeyCode() == KeyEvent.VK_ENTER)
		{
				Find();
		}

		// If user starts typing character as upper case, check 'case-sensitive'.
		if (Character.isUpperCase(e.getKeyChar()))
		{
				jCheckBox_Case.setSelected(true);
		}
	}  // END jTextField_Find_keyPressed


}  // END CC_Find

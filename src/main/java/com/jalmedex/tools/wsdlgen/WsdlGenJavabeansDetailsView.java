/*
 * Builds a panel that lists each method of one Java class as a labelled checkbox and records the
 * checked methods. The class comes from the tree node's user object, and the owning file comes
 * from the parent node's ConfigClassFinder. The constructor builds the checkboxes, lays them out,
 * localises the text and then sets the starting select-all/none/some state. The initial ticks come
 * from the selection already stored for that file, or else from the class component of
 * CapeStudioLive.config. Each checkbox or button change writes the selection back to the shared
 * WsdlGenJavaSelected, refreshes the node's count text and calls the subclass's
 * UpdateFinishButton.
 */
package com.jalmedex.tools.wsdlgen;

import com.jalmedex.capeconnect.wsdl.generator.config.ClassComponent;
import com.jalmedex.capeconnect.wsdl.generator.loader.ConfigClassFinder;
import com.jalmedex.capestudio.common.gui.widget.CC_MsgBox;
import com.jalmedex.capestudio.common.gui.widget.CC_Node;
import com.jalmedex.tools.JPanelView;
import com.jalmedex.tools.SwingToolModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.Border;

/**
 * A Java Beans view that shows the methods of a Java class.
 *
 */
public abstract class WsdlGenJavabeansDetailsView extends JPanelView implements WsdlGenConstants
{
	String strSelectedWord = "Selected";
	String strMethodsWord = "Methods";

	Class classNodeClass = null;
	WsdlGenJavaSelected javaSelected = null;

	/**
	 * Stays -1 when neither a stored selection nor a class component gives a count;
	 * SetInitialSelectionState treats -1 the same as 0.
	 */
	int intInitialSelectedMethods = -1;
	/**
	 * Maps each checkbox label to its Method, so GetSelectedMethods can turn the checked labels
	 * back into methods.
	 */
	Hashtable hTable_Methods = new Hashtable();
	JCheckBox[] jCheckBox_MethodNames = null;
	JScrollPane jScrollPane = new JScrollPane();
	JPanel classesview = new JPanel();
	JPanel select = new JPanel();
	JButton selectall = new JButton();
	JButton selectnone = new JButton();
	JLabel jLabel_iconSelectionStatus;

	private static final int space = 6;
	private static final Insets insets = new Insets(space, space, space, space);
	private static final Dimension horizdim = new Dimension(space, 0);
	private ResourceBundle resources;
	private String propertyPrefix;
	private File jarfile;
	/**
	 * Read from the first character of the "resource_name_seperator" resource in the constructor.
	 */
	private char sep;

	BorderLayout borderLayout1 = new BorderLayout();
	Border border1;
	Border border2;
	BorderLayout borderLayout2 = new BorderLayout();
	JPanel jPanel1 = new JPanel();
	GridBagLayout gridBagLayout1 = new GridBagLayout();

	/**
	* the tree node
	*/
	CC_Node node = null;

	/**
	* the tree parent node
	*/
	CC_Node parentNode = null;

	public abstract void UpdateFinishButton();

	public WsdlGenJavabeansDetailsView(ResourceBundle resources, String propertyPrefix, CC_Node node) throws java.io.IOException
	{
		// Delegates with a null model.
		this(null, resources, propertyPrefix,node);
	}

	/**
	*
	*  @param  resources Resource bundle to obtain resources from.
	*  @param  propertyPrefix Prefix to use in getting properties for this page.
	*  @param  node The CC_Node representing this view.
	*/
	public WsdlGenJavabeansDetailsView(SwingToolModel model, ResourceBundle resources, String propertyPrefix, CC_Node node) throws java.io.IOException
	{
		super(model, WsdlGenUtils.getDetailsValidator(), null, resources);
		this.resources = resources;
		this.propertyPrefix = propertyPrefix;
		this.node = node;
		sep = resources.getString("resource_name_seperator").charAt(0);

		parentNode = node.GetParent();

		SetTreeNode(node);


		try
		{
			// ExtractMethods must run before jbInit, because jbInit adds the checkboxes it
			// creates. InitResources then replaces the placeholder button text set in jbInit, and
			// SetInitialSelectionState needs both the checkboxes and the localised words.
			ExtractMethods();
			jbInit();
			InitResources();
			
			SetInitialSelectionState();
		}
		catch(java.io.IOException ioe)
		{
			new java.io.IOException(ioe.getMessage());
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	private String getProperty(String suffix)
	{
		// Joins prefix, separator and suffix; for example prefix "wsdl", sep '.' and suffix
		// "title" give "wsdl.title".
		return new StringBuffer().append(propertyPrefix).append(sep).append(suffix).toString();
	}

	void InitResources()
	{
		strSelectedWord = resources.getString("STRING_SELECTED_WORD");
		strMethodsWord = resources.getString("STRING_METHODS_WORD");

		selectall.setText(resources.getString("select-all"));
		selectnone.setText(resources.getString("select-none"));

		selectall.setFont(GetButtonFont());
		selectnone.setFont(GetButtonFont());

	}

	void SetInitialSelectionState()
	{
		// The cases are checked in order. With no methods, both buttons are disabled and the node
		// is marked checked in the not-selectable colour with "0/0". Otherwise, for 5 methods, a
		// count of 5 means all, a count of 0 or -1 means none, and a count of 2 means some.
		if( jCheckBox_MethodNames == null || jCheckBox_MethodNames.length < 1 )
		{
			SelectNoneIndicator();
			selectall.setEnabled(false);
			selectnone.setEnabled(false);

			if( node != null )
			{
				node.SetTextDefaultColor(node_color_notSelectable);
				node.SetCheck(true);
				node.SetTextExtDefaultColor(node_color_notSelectable);
				node.SetTextExtHighlightedDefaultColor(node_color_notSelectable);
			}

			SetNodeDynamicInfo(
					strSelectedWord +
					" 0/0 " +
					strMethodsWord,
					"(0/0)",
					false);
		}
		else if( jCheckBox_MethodNames.length == intInitialSelectedMethods )
		{
			selectall.setEnabled(false);
			selectnone.setEnabled(true);
			SelectAllIndicator();

			SetNodeDynamicInfo();
		}
		else if( intInitialSelectedMethods < 1 )
		{
			selectall.setEnabled(true);
			selectnone.setEnabled(false);
			SelectNoneIndicator();

			SetNodeDynamicInfo();
		}
		else
		{
			selectall.setEnabled(true);
			selectnone.setEnabled(true);
			SelectSomeIndicator();

			SetNodeDynamicInfo();
		}
	}

	public int GetTotalCount()
	{
		if( jCheckBox_MethodNames == null )
			return 0;
		else
			return jCheckBox_MethodNames.length;
	}

	/**
	 * Drops the package from the name. For example java.lang.String[] becomes "String[ ]", int
	 * stays "int" and void becomes "void".
	 */
	String ParameterDataTypeToString(Class cls)
	{
		String strReturned = "void";

		int ind = -1;

		if( cls.isArray() )
			strReturned = cls.getComponentType().getName() + "[ ]";
		else
			strReturned = cls.getName();

		ind = strReturned.lastIndexOf(".");

		if( ind > -1 )
			strReturned = strReturned.substring( ind + 1 );

		return strReturned;
	}

	void ExtractMethods()
	{
		try
		{
			Method[] methods = null;
			// The parent node must hold a ConfigClassFinder and this node a Class; any other
			// object makes the cast throw into the catch below.
			ConfigClassFinder comp = (ConfigClassFinder)parentNode.GetUserObject();
			Class cls = (Class)node.GetUserObject();
			classNodeClass = cls;
			methods = ConfigClassFinder.getMethods(cls);
			Method[] selected = null;
			int i = 0, j = 0;



			File fileComponent = comp.getFile();
			// The shared map is keyed by the component's file, so every class view of the same
			// file uses one WsdlGenJavaSelected. An entry is created on the first visit.
			javaSelected = (WsdlGenJavaSelected)CapeStudioLive.hashJavaSelected.get(fileComponent);

			if( javaSelected == null )
			{
				CapeStudioLive.hashJavaSelected.put(fileComponent, new WsdlGenJavaSelected());
				javaSelected = (WsdlGenJavaSelected)CapeStudioLive.hashJavaSelected.get(fileComponent);
			}


			// A selection already stored for this class takes priority over the configuration; a
			// stored null counts as 0 selected.
			if( javaSelected != null && javaSelected.IsClassExist(cls) )
			{
				selected = javaSelected.GetSelectedMethods(cls);

				if( selected == null )
					intInitialSelectedMethods = 0;
				else
					intInitialSelectedMethods = selected.length;
			}
			else
			{
				ClassComponent classComp = null;

				if( CapeStudioLive.config != null )
				{
					// component type 0 is a class component
					if( CapeStudioLive.config.getComponentType() == 0 )
						classComp = (ClassComponent)CapeStudioLive.config.getComponent();
				}

				if( classComp != null )
					intInitialSelectedMethods = classComp.getMethodsCount(cls);

				if( intInitialSelectedMethods > 0 )
				{
					selected = new Method[intInitialSelectedMethods];

					Method meth;
					// Reuses the counter i to fill the array; the next loop resets it to 0.
					for(Iterator iter = classComp.getMethods(cls);iter.hasNext();i++)
					{
						meth = (Method)iter.next();
						selected[i] = meth;
					}
				}
			}


			jCheckBox_MethodNames = new JCheckBox[methods.length];

			boolean boolSelected = false;

			for(i=0;i < methods.length ;i++)
			{
				Class[] classParams = methods[i].getParameterTypes();
				String strParams = "";

				if( classParams != null && classParams.length > 0 )
				{
					String str = "";

					for(j=0;j < classParams.length ; j++)
					{
						str = ParameterDataTypeToString(classParams[j]);
						strParams = strParams + str + ", ";
					}

					// Removes the trailing ", ", so parameters (String, int) give "String, int".
					strParams = strParams.substring(0, strParams.length() - 2);
				}

				Class returnedClass = methods[i].getReturnType();
				String strReturned = ParameterDataTypeToString(returnedClass);

				// For example "String getQuote( String, int )"; with no parameters, "void run(
				// )".
				String strMethodName = strReturned + " " + methods[i].getName() + "( " + strParams + " )";

				hTable_Methods.put(strMethodName, methods[i]);


				jCheckBox_MethodNames[i] = new JCheckBox();
				jCheckBox_MethodNames[i].setText(strMethodName);
				jCheckBox_MethodNames[i].setOpaque(false);
				jCheckBox_MethodNames[i].setFocusPainted(false);

				boolSelected = false;

				if( selected != null )
				{
					for(j=0;j < selected.length ; j++)
					{
						// Method.equals matches on declaring class, name, parameter types and
						// return type, so a configured method ticks only its exact counterpart.
						if( methods[i].equals(selected[j]) )
						{
							boolSelected = true;
							break;
						}
					}
				}

				jCheckBox_MethodNames[i].setSelected(boolSelected);
			}

			//add this class to the hashSelected
			if( javaSelected != null )
			{
				// Writes the starting ticks back to the shared selection. If none are ticked, the
				// class is still added with an empty set and its selection is cleared, so it keeps
				// an entry with no methods.
				WsdlGenJavaSet javaSet = GetSelectedMethods();

				if( javaSet != null )
					javaSelected.AddClass(cls, javaSet);
				else
				{
					if( !javaSelected.IsClassExist(cls) )
					{
						javaSet = new WsdlGenJavaSet();
						javaSet.classJavaClass = cls;
						javaSelected.AddClass(cls, javaSet);
					}

					javaSelected.RemoveSelection(cls);
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			CC_MsgBox mb = new CC_MsgBox();
			mb.Show("Problem extracting methods",
					"The following problem occurred while extracting methods from class:" + node.GetNodeText() + " \n " +
					e.getMessage() + "\n Check if you have setup the proper required libraries.",
					12);
			CapeStudioLive.GenerateLogInfo(e, "WsdlGenJavabeansDetailsView", "WsdlGenJavabeansDetailsView.ExtractMethods()", 1);
			SetNodeError("Exception occured on extracting methods for this class!");
			// Either failure marks the node red with a tooltip and empties the panel.
			removeAll();
		}
		catch(NoClassDefFoundError err)
		{
			CC_MsgBox mb = new CC_MsgBox();
			mb.Show("Error extracting methods",
					"The following error (NoClassDefFoundError) occurred while extracting methods from class:" + node.GetNodeText() + " \n " +
					err.getMessage() + "\n Check if you have setup the proper required libraries.",
					12);
			CapeStudioLive.GenerateLogInfo(null, "WsdlGenJavabeansDetailsView", "WsdlGenJavabeansDetailsView.ExtractMethods():NoClassDefFoundError", 3);
			SetNodeError("No class definition error occured on extracting methods for this class!");
			removeAll();
		}

	}

	void SetNodeError(String str)
	{
		node.SetTextDefaultColor(Color.red);
		node.SetCheck(true);
		node.SetToolTipText(str);
	}

	void SetNodeDynamicInfo()
	{
		// Returns early when there are no methods, so the "0/0" text set by
		// SetInitialSelectionState stays.
		if( classNodeClass == null || jCheckBox_MethodNames == null || jCheckBox_MethodNames.length < 1 )
			return;

		// The count comes from the shared selection, not from the checkboxes. For 3 of 7 with the
		// default words, the tooltip is "Selected 3/7 Methods", the extension is "(3/7)", and the
		// highlight is on only at 7/7.
		int intSelectedMethodsCount = javaSelected.GetSelectedMethodsCount(classNodeClass);
		String str = intSelectedMethodsCount + "/" + jCheckBox_MethodNames.length;
		boolean boolExtHighlighted = false;

		if( intSelectedMethodsCount == jCheckBox_MethodNames.length )
			boolExtHighlighted = true;

		SetNodeDynamicInfo(
				strSelectedWord + " " +
				str + " " +
				strMethodsWord,
				"(" +str+ ")",
				boolExtHighlighted
				);
	}

	void SetNodeDynamicInfo(String strTooltip, String textExt, boolean boolExtHighlighted)
	{
		node.SetToolTipText(strTooltip);
		node.SetNodeTextExt(textExt);
		node.SetTextExtHighlighted(boolExtHighlighted);
	}

	/**
	 * Returns null when no box is checked or the node has no class, so callers must treat null as
	 * "nothing selected".
	 */
	public WsdlGenJavaSet GetSelectedMethods()
	{
		Vector vectorSelected = new Vector();
		int i = 0;

		for(i=0;i < jCheckBox_MethodNames.length ; i++)
		{
			if( jCheckBox_MethodNames[i].isSelected() )
				vectorSelected.add( hTable_Methods.get(jCheckBox_MethodNames[i].getText()) );
		}

		int max = vectorSelected.size();

		if( max < 1 )
			return null;

		Class cls = (Class)node.GetUserObject();

		if( cls == null )
			return null;

		WsdlGenJavaSet resultSet = new WsdlGenJavaSet();
		resultSet.classJavaClass = cls;

		resultSet.methodSelectedMethods = new Method[max];

		for(i=0; i < max; i++)
			resultSet.methodSelectedMethods[i] = (Method)vectorSelected.get(i);

		return resultSet;
	}

	private void jbInit() throws Exception
	{

		// Aliases jLabel_status under this name.
		jLabel_iconSelectionStatus = jLabel_status;

		border1 = BorderFactory.createEmptyBorder(5, 0, 5, 0);
		border2 = BorderFactory.createEmptyBorder(0, 3, 0 ,3);
		classesview.setLayout( new BoxLayout(classesview, BoxLayout.Y_AXIS));

		for(int i =0;i < jCheckBox_MethodNames.length ;i++)
		{
			jCheckBox_MethodNames[i].setFocusPainted(false);

			jCheckBox_MethodNames[i].addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					jCheckBox1_actionPerformed();
				}
			});

			classesview.add(jCheckBox_MethodNames[i]);
		}


		selectall.setText("SELECT_ALL");
		selectall.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				selectall_actionPerformed(e);
			}
		});

		selectnone.setText("SELECT_NONE");
		selectnone.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				selectnone_actionPerformed(e);
			}
		});


		select.setLayout(borderLayout2);

		jScrollPane.getViewport().setBackground(Color.white);
		classesview.setBackground(Color.white);



		classesview.setBorder(border2);
		select.setBorder(border1);



		jPanel1.setLayout(gridBagLayout1);
		select.add(jPanel1, BorderLayout.EAST);
		// Select-all sits in column 0 and select-none in column 1 with a 5-pixel left gap. The
		// pair is placed at the east of the bottom bar.
		jPanel1.add(selectall, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		jPanel1.add(selectnone, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));


		setLayout(borderLayout1);
		add(select, BorderLayout.SOUTH);

		jScrollPane.getViewport().add(classesview, null);
		add(jScrollPane, BorderLayout.CENTER);
		add(jPanel_Header, BorderLayout.NORTH);
	}

	/**
	 * Works out the three-state indicator from the current ticks. With no checkboxes, neither flag
	 * is set and no branch runs, but the selection is still synchronised.
	 */
	void jCheckBox1_actionPerformed()
	{
		boolean someSelected = false;
		boolean someNotSelected = false;


		if( jCheckBox_MethodNames != null )
		{
			for(int i =0;i < jCheckBox_MethodNames.length ;i++)
			{
				if( jCheckBox_MethodNames[i].isSelected() )
				{
					someSelected = true;
				}
				else
					someNotSelected = true;
			}

			if( someSelected && someNotSelected )
			{
				selectall.setEnabled(true);
				selectnone.setEnabled(true);

				SelectSomeIndicator();
			}
			else if( someSelected && !someNotSelected )
			{
				selectall.setEnabled(false);
				selectnone.setEnabled(true);

				SelectAllIndicator();
			}

			if( !someSelected && someNotSelected )
			{
				selectall.setEnabled(true);
				selectnone.setEnabled(false);

				SelectNoneIndicator();
			}

		}

		updateFinishButton();
	}

	/**
	 * Keeps the shared selection in step with the checkboxes, then refreshes the node count before
	 * the subclass updates its finish button.
	 */
	void updateFinishButton()
	{

		// add this class to the hashSelected
		if( javaSelected != null )
		{
			WsdlGenJavaSet javaSet = GetSelectedMethods();

			if( javaSet != null )
				javaSelected.AddClass(javaSet.classJavaClass, javaSet);
			else
				javaSelected.RemoveSelection( (Class)node.GetUserObject() );

			SetNodeDynamicInfo();
		}


		UpdateFinishButton();

	}

	public static void main(String[] args)
	{
		WsdlGenUtils.getResources();
		String file = "C:\\capeclear\\capeconnect3.5\\demos\\javaclass\\stockjavaclass\\lib\\stock-javaclass.jar";
	}

	void selectall_actionPerformed(ActionEvent e)
	{
		SelectAllCheckBoxes(true);
	}

	void selectnone_actionPerformed(ActionEvent e)
	{
		SelectAllCheckBoxes(false);
	}

	/**
	 * Calling setSelected does not fire the checkboxes' ActionListeners. So this method sets the
	 * indicator and buttons itself and then synchronises through updateFinishButton. Only the
	 * chosen action's button is disabled.
	 */
	public void SelectAllCheckBoxes(boolean boolSelect)
	{
		if( jCheckBox_MethodNames != null )
		{
			for(int i =0;i < jCheckBox_MethodNames.length ;i++)
				jCheckBox_MethodNames[i].setSelected(boolSelect);

			if( boolSelect )
				SelectAllIndicator();
			else
				SelectNoneIndicator();

			selectall.setEnabled(!boolSelect);
			selectnone.setEnabled(boolSelect);

			updateFinishButton();
		}
	}
}

/*
 * Provides the wizard step in which the user picks, from a tree, the EJB interfaces, Java class
 * methods or CORBA IDL file to expose as a web service. BeforeToShow reads the component type from
 * the shared model and registers the required libraries with the shared class loader. It then
 * turns each component file into a class finder or a file and builds a tree: the web service name
 * is the root, the components are its children, and each Java archive has class nodes under it.
 * Selecting a node shows its detail view in a card panel below the tree; that view is created on
 * first use and keyed by the node's hash code. The detail views report selection changes through
 * the nested subclasses, which recount every selection to set the Finish button and the Select All
 * / Select None radio buttons.
 */
package com.jalmedex.tools.wsdlgen;

import com.jalmedex.capeconnect.wsdl.generator.WsdlGenException;
import com.jalmedex.capeconnect.wsdl.generator.loader.ConfigClassFinder;
import com.jalmedex.capeconnect.wsdl.generator.loader.EjbClassFinder;
import com.jalmedex.capestudio.common.gui.resource.ResourceUtils;
import com.jalmedex.capestudio.common.gui.util.ComponentUtils;
import com.jalmedex.capestudio.common.gui.validator.ValidateListener;
import com.jalmedex.capestudio.common.gui.widget.CC_MsgBox;
import com.jalmedex.capestudio.common.gui.widget.CC_Node;
import com.jalmedex.capestudio.common.gui.widget.CC_Tree;
import com.jalmedex.debug.DebugControl;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;
import com.jalmedex.tools.JPanelView;
import com.jalmedex.tools.SwingToolModel;
import com.jalmedex.tools.ViewFactory;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.border.Border;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class JTreeView extends JPanelView implements WsdlGenConstants
{
/**
 * Source of the component files, libraries, adapter name and output settings chosen in the
 * previous step.
 */
WsdlGenInputView wsdlGenInputView=null;
/**
 * Total of selectable items across all detail views, and how many of them are selected. Both are
 * recomputed by GetEjbAllSelectedInterfaces and GetJavaClassesAllSelectedMethods, and the starting
 * value of -1 makes UpdateSelectionStatus treat the view as having nothing to select.
 */
int intTotalCount=-1;
int intTotalSelectedCount=-1;

/**
 * Libraries or include directories for the current type, registered with the shared class loader
 * in SetRequiredLibraries and handed out by GetRequiredLibraries.
 */
File requiredLibraries[]=null;

/**
 * Static, yet reassigned by every constructor; when a resource lookup fails the icon falls back to
 * the tree's generic file or directory icon.
 */
public static Icon iconClass =null;
public static Icon iconIdl  =null;
public static Icon iconInterface=null;
public static Icon iconJar  =null;
public static Icon iconWebservice=null;
public static Icon iconZip  =null;
public static Icon iconEar  =null;

ResourceBundle resources=null;

/**
 * Component objects still to be added to the tree: EjbClassFinder, ConfigClassFinder or File
 * entries, depending on the type. RemoveTreeNodes deletes each entry that matches an existing
 * node, so after it runs only new components remain for BuildTheTree to insert.
 */
Vector vectorComponents=new Vector();

/**
 * Web service node added under the tree's own root; kept across rebuilds while the component type
 * stays the same.
 */
CC_Node rootNode=null;
/**
 * A single space, so the first real type read in BeforeToShow always differs from it and triggers
 * a full rebuild.
 */
String strComponentType=" ";
/**
 * Starts true so the first BuildTheTree clears the tree and creates the root node.
 */
boolean boolComponentTypeChanged=true;
SwingToolModel model=null;

  /**
   * 
   * Creates the view with lazy views enabled.
   **/
  public JTreeView(String rootproperty,
                   String childproperty,
                   ViewFactory factory,
                   SwingToolModel model, 
                   ResourceBundle res,
                   WsdlGenInputView inputView) 
  {
    this(rootproperty, childproperty, factory, model, true, res, inputView);
  }

  /**
   * Neither constructor stores the rootproperty argument; BeforeToShow fixes the field to the web
   * service name property before the tree is built.
   */
  public JTreeView(String rootproperty,
                   String childproperty,
                   ViewFactory factory,
                   SwingToolModel model, 
                   boolean lazyviews,
                   ResourceBundle res,
                   WsdlGenInputView inputView) 
  {
    // Field initializers, including tree, have run once super returns, so the icon fallbacks below
    // can read tree.iconFILE and tree.iconDIR.
    super(model, null, null, res);
    this.model= model;
    this.factory= factory;
    this.lazyviews= lazyviews;
    this.childproperty= childproperty;
    resources= res;
    wsdlGenInputView=inputView;
    
    // Each icon is loaded on its own, so one missing resource key or image only swaps that icon
    // for a generic one and logs the error.
    try {iconClass = ResourceUtils.getImageIcon(resources.getString("ICON_CLASS"));}
    catch (Exception e1) {iconClass=tree.iconFILE;logger.error("JTreeView:constructor - get icon for class",e1);}
    try {iconIdl = ResourceUtils.getImageIcon(resources.getString("ICON_IDL"));}
    catch (Exception e1) {iconIdl=tree.iconFILE;logger.error("JTreeView:constructor - get icon for idl",e1);}
    try {iconInterface = ResourceUtils.getImageIcon(resources.getString("ICON_INTERFACE"));}
    catch (Exception e1) {iconInterface=tree.iconFILE;logger.error("JTreeView:constructor - get icon for interface",e1);}
    try {iconJar = ResourceUtils.getImageIcon(resources.getString("ICON_JAR"));}
    catch (Exception e1) {iconJar=tree.iconFILE;logger.error("JTreeView:constructor - get icon for jar",e1);}
    try {iconWebservice = ResourceUtils.getImageIcon(resources.getString("ICON_WEBSERVICE"));}
    catch (Exception e1) {iconWebservice=tree.iconDIR;logger.error("JTreeView:constructor - get icon for web service",e1);}
    try {iconZip = ResourceUtils.getImageIcon(resources.getString("ICON_ZIP"));}
    catch (Exception e1) {iconZip=tree.iconFILE;logger.error("JTreeView:constructor - get icon for zip",e1);}
    try {iconEar = ResourceUtils.getImageIcon(resources.getString("ICON_EAR"));}
    catch (Exception e1) {iconEar=tree.iconFILE;logger.error("JTreeView:constructor - get icon for ear",e1);}

    // jbInit sets default texts and builds the layout; InitResources must follow it because it
    // replaces those texts with localized ones. A failure in either is logged and construction
    // still completes.
    try 
    {
      jbInit();
      InitResources();
    }
    catch (Exception e) 
    {
      logger.error("JTreeView:constructor - while jbInit()",e);
    }
  }

  /**
   * These four registration methods are empty: listeners passed to them are dropped and never
   * notified.
   */
  public void addValidateListener(ValidateListener l) 
  {
  };
  
  public void removeValidateListener(ValidateListener l) 
  {
  };
  
  public void addPropertyChangeListener(PropertyChangeListener l) 
  {
  };
  
  public void removePropertyChangeListener(PropertyChangeListener l) 
  {
  };

  public ViewFactory GetViewFactory()
  {
    return factory;
  }

  /**
   * Prepares the step each time it is about to appear. It returns false, with Finish disabled,
   * when the EJB adapter is missing or component extraction fails. Libraries are registered before
   * components are extracted. The tree is built before the Finish state is computed, because that
   * state is counted from the detail views of the tree's nodes. With no component type in the
   * model it returns true without touching the tree.
   */
  public boolean BeforeToShow()
  {
    String strNewComponentType=(String) model.get("ws_component_type");
    
    if (strNewComponentType!=null)
    {
      // The flag stays set until BuildTheTree has rebuilt the tree, so a step refused before that
      // still rebuilds on the next try.
      if (!strNewComponentType.equals(strComponentType)) boolComponentTypeChanged=true;
    
      strComponentType=strNewComponentType;
      // The root text comes from this model property, and child view keys start with the type; for
      // example, EJB_JAR_FILE gives EJB_JAR_FILE-components.
      this.rootproperty="webservice-name";
      childproperty=new StringBuffer().append(strNewComponentType).append("-").append("components").toString();

      if (isEjbAdapterEmpty())
      {
        CapeStudioLive.jbFinish.setEnabled(false);
        return false;
      }

      SetRequiredLibraries();

      if (!SetComponents()) 
      { 
        CapeStudioLive.jbFinish.setEnabled(false);
        return false;
      }
        
      // A failed build is logged, but the step is still shown.
      try{ BuildTheTree(); SetInitialSelectionState(); }
      catch (Exception e)
      {
        logger.error("JTreeView: BeforeToShow():BuildTheTree()",e);
      }

      // Only the two archive types have checkbox selections, so only they get the select panel
      // under the tree, with button labels from the resources; IDL mode removes the panel and just
      // sets the divider.
      if (strComponentType.equals (  "EJB_JAR_FILE"  ))
      {
        jSplitPane1.setDividerLocation(250);
        jTreePanelHolder.add(jPanel_Select, BorderLayout.SOUTH);
        jButton_SelectAll.setText(  resources.getString("select-all-ejb")  );
        jButton_SelectNone.setText(  resources.getString("select-none-ejb")  );
      }
      else if (strComponentType.equals (  "CLASS_JAR_FILE"  ))
      {
        jSplitPane1.setDividerLocation(350);
        jTreePanelHolder.add(jPanel_Select, BorderLayout.SOUTH);
        jButton_SelectAll.setText(  resources.getString("select-all-java")  );
        jButton_SelectNone.setText(  resources.getString("select-none-java")  );
      }
      else if (strComponentType.equals (  "CORBA_IDL_FILE"  ))
      {
        jSplitPane1.setDividerLocation(250);
        jTreePanelHolder.remove(jPanel_Select );
      }

      SetEnableDisableFinishButton();
    }
    return true;
  }

  /**
   * Only the EJB type needs an adapter: this returns true after telling the user when the adapter
   * name is null or empty, and false otherwise, including for every other type.
   */
  boolean isEjbAdapterEmpty()
  {
    if (strComponentType.equals (  "EJB_JAR_FILE"  ))
    {
      String str=wsdlGenInputView.GetEjbAdapter();
      if (str==null || str.equals(""))
      {
        CC_MsgBox mb=new CC_MsgBox();
        mb.Show("Please Enter EJB Adapter", "An EJB Adapter must be specified. The list of configured adapters may be viewed under 'Adapters' in the Cape Clear Manager console",12);
        return true;
      }
    }
    return false;
  }
  /**
   * IDL mode always allows Finish; the two archive types enable it only when at least one item is
   * selected. Any other type leaves the button as it is.
   */
  void SetEnableDisableFinishButton()
  {
    if (strComponentType.equals (  "EJB_JAR_FILE"  )) UpdateEjbFinishButton();
    else if (strComponentType.equals (  "CORBA_IDL_FILE"  )) {CapeStudioLive.jbFinish.setEnabled(true);}
    else if (strComponentType.equals (  "CLASS_JAR_FILE"  )) UpdateJavaFinishButton();
  }
  /**
   * Recounts the selected interfaces of every EJB jar, which also refreshes the totals used by
   * UpdateSelectionStatus; an exception is printed and leaves the button unchanged.
   */
  void UpdateEjbFinishButton()
  {
    try
    {
      WsdlGenEjbSet[] selected=GetEjbAllSelectedInterfaces();
      UpdateFinishButton(selected);
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }
  /**
   * Enables Finish for a non-empty array and disables it for null or empty, then refreshes the
   * radio buttons from the totals the caller's getter has just computed.
   */
  void UpdateFinishButton(Object[] selected)
  {
    if (selected==null || selected.length<=0) 
      CapeStudioLive.jbFinish.setEnabled(false);
    else 
      CapeStudioLive.jbFinish.setEnabled(true);
    UpdateSelectionStatus();
  }
  void UpdateJavaFinishButton()
  {
    try
    {
      WsdlGenJavaSet[] selected=GetJavaClassesAllSelectedMethods();
      UpdateFinishButton(selected);
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }
  /**
   * The result is discarded: the getters are called for their side effect of recomputing
   * intTotalCount and intTotalSelectedCount before the radio buttons are updated. IDL mode returns
   * early and leaves the buttons alone.
   */
  void SetInitialSelectionState()
  {
    Object[] selected=null;
    if (strComponentType.equals (  "EJB_JAR_FILE"  ))
      selected=GetEjbAllSelectedInterfaces();
    else if (strComponentType.equals (  "CORBA_IDL_FILE"  ))
    { 
      return;
    }
    else if (strComponentType.equals (  "CLASS_JAR_FILE"  ))
      selected=GetJavaClassesAllSelectedMethods();
    
    UpdateSelectionStatus();

  }
  /**
   * Derives the radio buttons from the totals. For example, 5 of 5 selected checks Select All, 2
   * of 5 clears both, and 0 of 5 checks Select None. A total below 1, such as the initial -1 or a
   * tree with nothing selectable, disables both buttons and clears them.
   */
  void UpdateSelectionStatus()
  {
    if (intTotalSelectedCount>=1 && intTotalCount>=1)
    {
      if (intTotalCount==intTotalSelectedCount)
      {
        jButton_SelectAll.setSelected(true);
        jButton_SelectNone.setSelected(false);
      }
      else
      {
        jButton_SelectAll.setSelected(false);
        jButton_SelectNone.setSelected(false);
      }
    }
    else
    {
      jButton_SelectAll.setSelected(false);
      jButton_SelectNone.setSelected(true);
      if (intTotalCount<1)
      {
        jButton_SelectAll.setEnabled(false);
        jButton_SelectNone.setEnabled(false);
        jButton_SelectAll.setSelected(false);
        jButton_SelectNone.setSelected(false);
      }
    
    }
  }

  /**
   * Takes the libraries, or the IDL include directories, from the input view by type and hands
   * each one to the shared class loader. This runs before SetComponents, which asks that same
   * loader for class finders. A file that fails to register is logged and skipped.
   */
  void SetRequiredLibraries()
  {
    if (strComponentType.equals (  "EJB_JAR_FILE"  ))
    {
      requiredLibraries=wsdlGenInputView.GetEjbLibraries();
    }
    else if (strComponentType.equals (  "CORBA_IDL_FILE"  ))
    {
      requiredLibraries=wsdlGenInputView.GetCorbaIncludeDirs();
    }
    else if (strComponentType.equals (  "CLASS_JAR_FILE"  ))
    {
      requiredLibraries=wsdlGenInputView.GetJavaLibraries();
    }
      
    if (requiredLibraries!=null)
    {
      for (int i=0;i<requiredLibraries.length;i++)
      {
        try {CapeStudioLive.configClassLoader.addRequired(requiredLibraries[i]);}catch (Exception e) {logger.error("JTreeView:GetRequiredLibraries():addRequired "+requiredLibraries[i],e);}
      }
    }
  }

  /**
   * Rebuilds the tree from the model and vectorComponents. On a type change it clears everything,
   * including every detail view in viewpanel. Otherwise it keeps the existing root and removes
   * only nodes whose component is no longer chosen; that also strips the kept components out of
   * vectorComponents, so the second BuildTheTree adds just the new ones. Nothing is built when the
   * web service name text is unavailable.
   */
  void BuildTheTree() throws Exception
  {
    this.rootdoc=model.getPlainDocument(this.rootproperty);

    CC_Node newRootNode = getRoot();
    if (newRootNode != null)
    {
      if (boolComponentTypeChanged)
      {
        tree.ClearAll();
        rootNode=newRootNode;
        tree.AddTreeNode(tree.root, rootNode);
        try {viewpanel.removeAll();} catch(Exception e) {logger.error("JTreeView:BuildTheTree()",e);}
        boolComponentTypeChanged=false;
      }
      else 
      {
        // rootNode itself is not replaced here; the fresh root is only passed to CopyNodeFeatures
        // alongside it, so the existing children and their detail views survive.
        tree.CopyNodeFeatures(rootNode,newRootNode);
        RemoveTreeNodes();
      }

    // The tree is reloaded once after removals and again after insertions with boolRedraw set; it
    // is then expanded and its first selectable node is selected.
    tree.Reload();


    BuildTheTree(rootNode, vectorComponents);

    tree.boolRedraw=true;
    tree.Reload();
    
    tree.ExpandTree();
    tree.Refresh();
    updateUI();
    tree.SelectFirstSelectableNode();
    }

  }

  /**
   * Reads the component files from the input view on each call; SetComponents returns false when
   * this is null.
   */
  public File[] GetComponentFiles()
  {
    return wsdlGenInputView.GetComponents();
  }
  public File[] GetRequiredLibraries()
  {
    return requiredLibraries;
  }
  public String GetWSName()
  {
    return wsdlGenInputView.GetWSName();
  }
  public File GetOutputDir()
  {
    return wsdlGenInputView.GetOutputDir();
  }
  public String GetCorbaPrefixPackageName()
  {
    return wsdlGenInputView.GetCorbaPrefixPackageName();
  }
  /**
   * Only meaningful in IDL mode. Returns the defines or undefines of the first IDL-file node whose
   * detail view can be obtained, creating that view on first use. A node whose view fails is
   * logged, and the search moves on to the next node. Returns null for other types, an empty tree
   * or a tree with no IDL node.
   */
  String GetCorbaDefinesUndefines(boolean boolDefines)
  {
    if (!strComponentType.equals (  "CORBA_IDL_FILE"  )) return null;
    
    WsdlGenCorbaDetailsView uc;
    Vector vectorNodes=tree.GetAllNodes();
    int max=vectorNodes.size();
    if (max<1) return null;
    CC_Node node;
    int i=0;
    for (i=0;i<max;i++)
    {
      node=(CC_Node) vectorNodes.get(i);
      // IDL file node
      if (node.GetNodeType()==CC_Node.TYPE_IDLFILE)
      {
        try
        {
          uc=(WsdlGenCorbaDetailsView) node.GetUserComponent();
          if (uc==null)
          {
           node.SetUserComponent(  CreateTreeNodeView(node)  );
           uc=(WsdlGenCorbaDetailsView) node.GetUserComponent();
          }         
          if (boolDefines) return uc.GetDefines(); else return uc.GetUndefines();
        }
        catch (Exception e) 
        {
          logger.error("JTreeView:GetCorbaDefines()",e);
        }
      }
    }//end for
    return null;
  }
  public String GetCorbaDefines()
  {
    return GetCorbaDefinesUndefines(true);
  }
  public String GetCorbaUndefines()
  {
    return GetCorbaDefinesUndefines(false);
  }
  /**
   * Collects the selected interfaces of every EJB jar node, creating each jar's detail view if it
   * has not been shown yet. As a side effect it recomputes the totals: intTotalCount from each
   * view's total and intTotalSelectedCount from the number of selected interfaces. For example,
   * jars with totals 3 and 4 and selections of 1 and 2 give 3 of 7.
   */
  public WsdlGenEjbSet[] GetEjbAllSelectedInterfaces()
  {
    if (!strComponentType.equals (  "EJB_JAR_FILE"  )) return null;
    
    WsdlGenEjbDetailsView2 uc;
    Vector vectorNodes=tree.GetAllNodes();
    int max=vectorNodes.size();
    // An empty tree returns before the totals are reset, so they keep their previous values.
    if (max<1) return null;
    Vector vectorInterfaces=new Vector();
    CC_Node node;
    int i=0;
    intTotalCount=0; 
    intTotalSelectedCount=0;
    for (i=0;i<max;i++)
    {
      node=(CC_Node) vectorNodes.get(i);
      // jar file node
      if (node.GetNodeType()==CC_Node.TYPE_JARFILE)
      {
        try
        {
          uc=(WsdlGenEjbDetailsView2) node.GetUserComponent();
          if (uc==null)
          {
            node.SetUserComponent(  CreateTreeNodeView(node)  );
            uc=(WsdlGenEjbDetailsView2) node.GetUserComponent();
          }
          intTotalCount+=uc.GetTotalCount();
          WsdlGenEjbSet[] selected=uc.GetSelectedEjbInterfaces();
          if (selected!=null && selected.length>=1) 
          {
            intTotalSelectedCount+=selected.length;
            for (int j=0;j<selected.length;j++)
              vectorInterfaces.add(selected[j]);
          }
        }
        catch (Exception e) 
        {
          // A jar whose view can't be created or cast is logged and skipped, and its counts are
          // left out of the totals.
          logger.error("JTreeView:GetEjbAllSelectedInterfaces()",e);
        }
      }
    }//end for
    max=vectorInterfaces.size();
    // Returns null rather than an empty array when nothing is selected; UpdateFinishButton treats
    // both as no selection.
    if (max<1) return null;
    WsdlGenEjbSet[] resultInterfaces=new WsdlGenEjbSet[max];
    for (i=0;i<max;i++)
    {
      resultInterfaces[i]=(WsdlGenEjbSet) vectorInterfaces.get(i);
    }
    return resultInterfaces;
  }
  /**
   * Follows the same pattern for Java class nodes, which exist only under archives in class mode.
   * Each class adds one WsdlGenJavaSet when its view returns one, and the selected count sums the
   * lengths of the selected method arrays. So two classes with 2 and 0 selected methods give a
   * count of 2, while both sets are returned if both views return non-null.
   */
  public WsdlGenJavaSet[] GetJavaClassesAllSelectedMethods()
  {
    if (!strComponentType.equals (  "CLASS_JAR_FILE"  )) return null;
    
    WsdlGenJavabeansDetailsView2 uc;
    Vector vectorNodes=tree.GetAllNodes();
    int max=vectorNodes.size();
    if (max<1) return null;
    Vector vectorMethods=new Vector();
    CC_Node node;
    int i=0;
    intTotalCount=0; 
    intTotalSelectedCount=0;
    for (i=0;i<max;i++)
    {
      node=(CC_Node) vectorNodes.get(i);
      // java class node
      if (node.GetNodeType()==CC_Node.TYPE_CLASS)
      {
        try
        {
          uc=(WsdlGenJavabeansDetailsView2) node.GetUserComponent();
          if (uc==null)
          {
            node.SetUserComponent(  CreateTreeNodeView(node)  );
            uc=(WsdlGenJavabeansDetailsView2) node.GetUserComponent();
          }
          intTotalCount+=uc.GetTotalCount();
          WsdlGenJavaSet selected=uc.GetSelectedMethods();
          if (selected!=null) 
          {
            if (selected.methodSelectedMethods!=null)
              intTotalSelectedCount+=selected.methodSelectedMethods.length;
            vectorMethods.add(selected);
          }
        }
        catch (Exception e) 
        {
          logger.error("JTreeView:GetAllJavaClassesSelectedMethods()",e);
        }
      }
    }//end for
    max=vectorMethods.size();
    if (max<1) return null;
    WsdlGenJavaSet[] resultMethods=new WsdlGenJavaSet[max];
    for (i=0;i<max;i++)
    {
      resultMethods[i]=(WsdlGenJavaSet) vectorMethods.get(i);
    }
    return resultMethods;
  }
  /**
   * Turns each chosen component file into the object the tree stores: a class finder from the
   * shared class loader for the two archive types, or the file itself for IDL. A null finder is
   * skipped silently. The first file that fails stops the loop, shows the error and returns false,
   * leaving vectorComponents partly filled.
   */
  boolean SetComponents()
  {
    File[] compFiles = GetComponentFiles();
    if (compFiles==null) return false;

    // Cleared here so that, after RemoveTreeNodes, the vector holds only components not yet in the
    // tree.
    vectorComponents.clear();

    for (int i=0;i< compFiles.length;i++)
    {
      try
      {
      Object value=null;
      if (strComponentType.equals (  "EJB_JAR_FILE"  ))
        value= CapeStudioLive.configClassLoader.getEjbClassFinder(compFiles[i]);
      else if (strComponentType.equals (  "CLASS_JAR_FILE"  ))
        value= CapeStudioLive.configClassLoader.getConfigClassFinder(compFiles[i]);
      else if (strComponentType.equals (  "CORBA_IDL_FILE"  ))
        value= compFiles[i];
      if (value!=null)
        vectorComponents.add(value);
      }
      catch (NoClassDefFoundError err)
      {
        // The missing class name arrives in path form; replacing the slashes turns, for example,
        // com/x/Y into com.x.Y for display.
        String str=err.getMessage().replace('/','.');
        CC_MsgBox mb=new CC_MsgBox();
        mb.Show("Error extracting components", "NoClassDefFoundError occured while extracting components for file: "+compFiles[i].getName()+": \n "+str,10);
        CapeStudioLive.GenerateLogInfo(null, "WsdlGenJavabeansDetailsView", "WsdlGenJavabeansDetailsView.ExtractMethods():NoClassDefFoundError", 3);
        return false;
      }
      catch (Exception e)
      {
        e.printStackTrace();
        logger.error("JTreeView:SetComponents()",e);
        // A WsdlGenException is unwrapped so that the message shown is its cause's.
        if (e instanceof WsdlGenException) e=(Exception)((WsdlGenException)e).getCause();
        String str=e.getMessage();
        CC_MsgBox mb=new CC_MsgBox();
        mb.Show("Problem extracting components", "Problem occured while extracting components for file: "+compFiles[i].getName()+": \n "+str,10);
        return false;
      }
    }
    return true;
  }


  /**
   * With no file, a node is removed when its component is no longer in vectorComponents; with a
   * file, only the node for that file is removed.
   */
  void RemoveTreeNodes(){RemoveTreeNodes(null);}
  /**
   * Collects the nodes first and removes them after the enumeration, so the child list isn't
   * changed while it is being walked. Only direct children of the web service node are tested, so
   * class nodes are never examined on their own. Each removed node's detail view is dropped from
   * the CardLayout.
   */
  public void RemoveTreeNodes(File fileComponent)
  {

    if (rootNode==null) return;
      
    Vector vectorNodesToRemove=new Vector();
    
    int i=0;
    Object value;
    CC_Node node;
    JComponent jcomp;
    Enumeration e=rootNode.children();
    while(e.hasMoreElements())
    {
      node=(CC_Node) e.nextElement();
      value=node.GetUserObject();
      if (!isComponentExist(value,fileComponent))
      {
        jcomp=node.GetUserComponent();
        if (jcomp!=null)
          views.removeLayoutComponent(jcomp);
        vectorNodesToRemove.add(node);
      }
      i++;
    }
    int max=vectorNodesToRemove.size();
    CC_Node nd;
    for (i=0;i<max;i++)
    {
      nd=(CC_Node) vectorNodesToRemove.get(i);
      tree.RemoveTreeNode(nd);
    }
  }
  
  /**
   * True means keep the node. With no file it checks membership in vectorComponents; with a file
   * it compares that file against the node's own file.
   */
  boolean isComponentExist(Object value,File fileComponent)
  {
    if (fileComponent==null) return isComponentExist(value);
    else return isComponentExist(GetTreeNodeFileComponent(value),fileComponent);
  }
  /**
   * Maps a tree user object back to its file by type; any other type gives null. The third test
   * isn't chained to the first two, but the types are exclusive, so at most one assignment
   * happens.
   */
  File GetTreeNodeFileComponent(Object value)
  {
    File treeComponent=null;
    if (strComponentType.equals (  "EJB_JAR_FILE"  ))
      treeComponent=((EjbClassFinder) value).getFile();
    else if (strComponentType.equals (  "CORBA_IDL_FILE"  ))
      treeComponent=(File) value;
    if (strComponentType.equals (  "CLASS_JAR_FILE"  ))
      treeComponent=((ConfigClassFinder) value).getFile();
    return treeComponent;
  }
  /**
   * Keeps nodes whose file is unknown and removes exactly the node whose file equals
   * fileComponent.
   */
  boolean isComponentExist(File treeComponent,File fileComponent)
  {
    if (treeComponent==null) return true;
    if (treeComponent.equals(fileComponent))
    {
      return false;
    }
    else return true;
  }

  
  /**
   * Matches by equals and removes the first match, so each component already in the tree is
   * consumed once; a duplicate left in the vector is then added as a new node.
   */
  boolean isComponentExist(Object value)
  {
    int max=vectorComponents.size();
    Object val;
    for (int i=0;i<max;i++)
    {
      val=vectorComponents.get(i);
    if (val.equals(value))
      {vectorComponents.remove(val);return true;}
    }
    return false;
  }

  /**
   * Adds one node per component and skips any component without a file. The file name decides the
   * icon, node type and selectability: directories and unsupported names can't be selected, and
   * jar and zip files can't be selected in class mode, where they instead get one child per class.
   * For example, beans.jar in class mode becomes a not-selectable jar node with a node for each
   * class; in EJB mode it is a selectable TYPE_JARFILE node with no children.
   */
  void BuildTheTree(CC_Node parentNode, Vector vectorComponents1) throws Exception
  {
      Icon iconNode;
      boolean boolAddChildren=false;
      boolean boolNotSelectableNode=false;
      int max=vectorComponents1.size();
      int nodeType=0;
      
      for (int i=0;i<max;i++)
      {
      	iconNode=tree.iconFILE;
        nodeType = 0;
        Object value = vectorComponents1.get(i);
        if (DEBUG_LEVEL>14) logger.info("Inserting "+value);
        String strNodeText=null;
        String strToolTipText=null;
      	File fileComponent=GetTreeNodeFileComponent(value);
    	if (fileComponent==null)
        {
          continue;
        }
      	else  
      	{
            strNodeText=fileComponent.getName();
            strToolTipText=fileComponent.getAbsolutePath();
      		if (fileComponent.isDirectory()) 
            {
      		  iconNode=tree.iconDIR;
      		  boolAddChildren=true;
      		  boolNotSelectableNode=true;
      		  nodeType=CC_Node.TYPE_DIR;
      		}
      		else if (strNodeText==null) {strNodeText="unknown";boolAddChildren=false;boolNotSelectableNode=true;}
      		else if (strNodeText.endsWith("jar"))
      		    {iconNode=iconJar; boolAddChildren=true; if (strComponentType.equals (  "CLASS_JAR_FILE"  )) boolNotSelectableNode=true; else boolNotSelectableNode=false; nodeType=CC_Node.TYPE_JARFILE;}
      		else if (strNodeText.endsWith("class"))
      		    {iconNode=iconClass;boolAddChildren=false;boolNotSelectableNode=false; nodeType=CC_Node.TYPE_CLASSFILE;}
      		else if (strNodeText.endsWith("idl"))
      		    {iconNode=iconIdl;boolAddChildren=false;boolNotSelectableNode=false; nodeType=CC_Node.TYPE_IDLFILE;}
      		else if (strNodeText.endsWith("zip"))
      		    {iconNode=iconZip; boolAddChildren=true; if (strComponentType.equals (  "CLASS_JAR_FILE"  )) boolNotSelectableNode=true; else boolNotSelectableNode=false; nodeType=CC_Node.TYPE_ZIPFILE;}
      		else if (strNodeText.endsWith("ear"))
      		    {iconNode=iconEar;boolAddChildren=false;boolNotSelectableNode=false; nodeType=CC_Node.TYPE_EARFILE;}
      		else {strNodeText=strNodeText+" [not supported file format!]"; boolAddChildren=false; boolNotSelectableNode=true;}

      		CC_Node tree_child = new CC_Node(strNodeText);

      		tree_child.SetIcon(iconNode);
      		tree_child.SetIcon_medium(iconNode);
      		tree_child.SetIcon_small(iconNode);
      		tree_child.SetToolTipText(strToolTipText);
      		if (!boolNotSelectableNode) {
      			tree_child.SetTextDefaultColor(node_color);
      		} else {
      			tree_child.SetTextDefaultColor(node_color_notSelectable);
      		}
      		// SetCheck receives the not-selectable flag itself, which is true for directories,
      		// unsupported names and class-mode archives.
      		tree_child.SetCheck(boolNotSelectableNode);
            tree_child.SetNodeType(nodeType);
      		
      		parentNode.add(tree_child);

            // The user object is what RemoveTreeNodes compares and what getChildProperty hashes
            // into the view key.
            tree_child.SetUserObject(value);
            
      		// Children are added only in class mode; a failure listing an archive's classes is
      		// logged and leaves that archive node without children.
      		if (boolAddChildren) 
            {
            if (strComponentType.equals (  "CLASS_JAR_FILE"  ))
                {
                try{ BuildTheTreeClasses(tree_child, (ConfigClassFinder) value); }
                catch (Exception e)
                {
                  logger.error("JTreeView:BuildTheTree() - BuildTheTreeClasses:add children nodes",e);
                }
                }
            }
      	  }
      }
  }

  /**
   * Adds a TYPE_CLASS node for each class the finder reports, with the Class object as the user
   * object; these are the nodes whose detail views list methods. A null or empty class list adds
   * nothing.
   */
  void BuildTheTreeClasses(CC_Node parentNode, ConfigClassFinder value)
  {
    Class[] classAllClasses=value.getClasses();
    if (classAllClasses==null || classAllClasses.length<1) return;

    Icon iconNode;
    boolean boolNotSelectableNode=false;
    int max=classAllClasses.length;
    CC_Node tree_child=null;
    int nodeType=0;
    
    for (int i=0;i<max;i++)
    {
      Class cls=classAllClasses[i];        	
      String strNodeText=cls.getName();
      String strToolTipText="class";
      boolNotSelectableNode=false;
      iconNode=iconClass;
      // java class node
      nodeType=CC_Node.TYPE_CLASS;

      tree_child = new CC_Node(strNodeText);

      tree_child.SetIcon(iconNode);
      tree_child.SetIcon_medium(iconNode);
      tree_child.SetIcon_small(iconNode);
      tree_child.SetToolTipText(strToolTipText);
      if (!boolNotSelectableNode) {
        tree_child.SetTextDefaultColor(node_color);
      } else {
        tree_child.SetEnabled(false);
      }
      tree_child.SetNodeType(nodeType);
      tree_child.SetUserObject(cls);
      parentNode.add(tree_child);
    }
  
  }

  /**
   * Builds a fresh web service node from the text of rootdoc. Returns null when no root property
   * is set or the text can't be read, in which case BuildTheTree leaves the tree as it was.
   */
  public CC_Node getRoot() 
  {
    CC_Node tree_child=null;
    if(logger.isDebugEnabled())
      logger.debug( "getRoot( " + rootproperty + " )");
    
    if (rootproperty != null)
    {
      Icon iconNode;
      String strNodeText=getRootValue();
      if (strNodeText==null) return null;
    
      iconNode=iconWebservice;

      tree_child = new CC_Node(strNodeText);
      
      tree_child.SetIcon(iconNode);
      tree_child.SetIcon_medium(iconNode);
      tree_child.SetIcon_small(iconNode);
      tree_child.SetToolTipText("Web Service Name");
      tree_child.SetTextDefaultColor(JPanelView.node_color_notSelectable);
      tree_child.SetCheck(true);
      tree_child.SetNodeType(CC_Node.TYPE_WSNAME);
      tree_child.SetUserObject(strNodeText);
    }
    return tree_child;
  }

  /**
   * Reads the whole document text; a BadLocationException is logged and gives null, and a null
   * rootdoc also gives null.
   */
  private String getRootValue() 
  {
    String value=null;
    if (rootdoc != null)
    {
      try 
      {
        value = rootdoc.getText(0,rootdoc.getLength());
      } 
      catch (BadLocationException exc)
      {
        logger.error("JTreeView:getRootValue ", exc);
      }
    }
    if(logger.isDebugEnabled())
      logger.debug("getRootValue(): " + value);
    return value;
  }


  /**
   * Must run after jbInit, whose hard-coded label texts these resource strings replace.
   */
  void InitResources()
  {
    jLabel1.setText(resources.getString("LABEL_STEP2_HELP"));
    jLabel2.setText(resources.getString("LABEL_STEP2_CORBA"));
    
    ComponentUtils.setFontBold(jLabel2);
    
    jButton_SelectAll.setFont(this.GetButtonFont());
    jButton_SelectNone.setFont(this.GetButtonFont());
  }
  JSplitPane jSplitPane1 = new JSplitPane();

  JPanel jPanel_Header = new JPanel();
  BorderLayout borderLayout2 = new BorderLayout();
  Border border1;
  JLabel jLabel1 = new JLabel();
  JLabel jLabel2 = new JLabel();
  Border border2;
  Border border3;
  BorderLayout borderLayout3 = new BorderLayout();
  JPanel jPanel_Select = new JPanel();
  BorderLayout borderLayout4 = new BorderLayout();
  JPanel jPanel_Buttons = new JPanel();
  JRadioButton jButton_SelectNone = new JRadioButton();
  JRadioButton jButton_SelectAll = new JRadioButton();
  Border border4;
  ButtonGroup buttonGroup1 = new ButtonGroup();
  BorderLayout borderLayout5 = new BorderLayout();

  /**
   * Lays out a header with two labels above a split pane. The tree, plus the select panel for
   * selectable types, sits on top, and the CardLayout panel of detail views sits below. The
   * divider starts at 250, and BeforeToShow moves it per type.
   */
  private void jbInit() throws Exception 
  {
    border1 = BorderFactory.createEmptyBorder(5,0,5,0);
    border2 = BorderFactory.createEmptyBorder(0,0,5,0);
    border3 = BorderFactory.createEmptyBorder(5,5,5,5);
    border4 = BorderFactory.createEmptyBorder(3,5,5,5);
    
    
    // viewpanel must use the views CardLayout so that showView can switch detail views by key.
    viewpanel.setLayout(views);

    this.setLayout(borderLayout1);
    jSplitPane1.setContinuousLayout(true);
    jSplitPane1.setDividerSize(8);
    jScrollPane.getViewport().setBackground(Color.white);
    jPanel_Header.setLayout(borderLayout2);
    jPanel_Header.setBorder(border1);
    jLabel1.setText("Click on the Web Service name and file name to select relevant components.");
    jLabel2.setFont(new Font("Dialog", 1, 14));
    jLabel2.setBorder(border2);
    jLabel2.setText("Step 2: Select Components to be Exposed");
    viewpanel.setBorder(border3);
    jTreePanelHolder.setLayout(borderLayout3);
    jPanel_Select.setLayout(borderLayout4);

    jButton_SelectNone.setBorder(null);
    jButton_SelectNone.setText("Select None");
    // Both radio buttons push their state to every detail view through SelectAllComponents.
    jButton_SelectNone.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButton_SelectNone_actionPerformed(e);
      }
    });
    jButton_SelectAll.setBorder(null);
    jButton_SelectAll.setText("Select All");
    jButton_SelectAll.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButton_SelectAll_actionPerformed(e);
      }
    });
    jPanel_Select.setBorder(border4);
    jPanel_Buttons.setLayout(borderLayout5);
    this.add(jSplitPane1, BorderLayout.CENTER);
    jSplitPane1.add(jTreePanelHolder, "top");
    jTreePanelHolder.add(jScrollPane, BorderLayout.CENTER);

    
    jPanel_Select.add(jPanel_Buttons, BorderLayout.NORTH);
    jPanel_Buttons.add(jButton_SelectAll, BorderLayout.NORTH);
    jPanel_Buttons.add(jButton_SelectNone, BorderLayout.CENTER);
    
    jScrollPane.getViewport().add(tree, null);
    jSplitPane1.add(viewpanel, "bottom");
    this.add(jPanel_Header, BorderLayout.NORTH);
    jPanel_Header.add(jLabel1, BorderLayout.SOUTH);
    jPanel_Header.add(jLabel2, BorderLayout.NORTH);
    jSplitPane1.setDividerLocation(250);

    // The tree is initialised last, after it has been placed in the scroll pane.
    tree.Init();
  }



  private static final Logger logger = LogControl.getLogger(JTreeView.class);
  
  /**
   * Read once when the class loads; levels above 14 log each component as it is inserted.
   */
  private static int DEBUG_LEVEL=DebugControl.getDebugFlag(JTreeView.class.getName())
			.getDebugLevel();
  
  private static final int space = 5;
  private static final Insets insets = new Insets(space, space, space, space);
  private static final Dimension horizdim = new Dimension(space, 0);

  /**
   * Card panel holding one detail view per tree node, keyed by getChildProperty; BuildTheTree
   * empties it when the component type changes.
   */
  private JPanel viewpanel = new JPanel();
  CardLayout views = new CardLayout();
  private ViewFactory factory;
  private boolean lazyviews;
  private String rootproperty= null;
  private String childproperty;
  private Document rootdoc= null;
  private DefaultListModel children;

  JPanel jTreePanelHolder = new JPanel();
  JScrollPane jScrollPane = new JScrollPane();
  TheTREE tree=new TheTREE(this); 
  BorderLayout borderLayout1 = new BorderLayout();



  private JTree getTree() 
  {
    return tree;
  }

  /**
   * Always returns null after logging the requested name.
   */
  private JPanelView getRootView(String name)
  {
    if(logger.isDebugEnabled())
      logger.debug( "getRootView(" + name + ")" );
    return null;
  }

  /**
   * Creates a view through the factory and registers it under the same key that showView displays.
   */
  private JPanelView getChildView(Object objValue) 
  {
    if(logger.isDebugEnabled()) 
      logger.debug("getChildView(" + objValue.hashCode() + ")");
    JPanelView view= factory.createView(childproperty, objValue.hashCode(), model);
    viewpanel.add(view, getChildProperty(objValue));
    return view;
  }

  /**
   * Key for a node's detail view: childproperty plus the user object's hash code, for example
   * EJB_JAR_FILE-components-42.
   */
  private String getChildProperty(Object objValue) 
  {
    return childproperty + "-" + objValue.hashCode();
  }


  /**
   * Shows the detail view for the selected node. A path count of 2 is the web service node
   * directly under the tree's root; deeper paths are components or classes, whose views are
   * created on first selection and keyed by their user object. The header and the prefix text
   * given to SetTreeNode depend on the type: "Interfaces of" for EJB, "Methods of" for class-mode
   * nodes, and none otherwise.
   */
  private void showView(TreePath path) 
  {
    if (path != null)
    {
      CC_Node node = (CC_Node)path.getLastPathComponent();
      String name= null;
      String strTextToShow=null;

      if (node != null) 
      {
        if (strComponentType.equals (  "EJB_JAR_FILE"  ))
        {
          jLabel2.setText(resources.getString("LABEL_STEP2_EJB"));
          strTextToShow="Interfaces of ";
        }
        else if (strComponentType.equals (  "CORBA_IDL_FILE"  ))
          jLabel2.setText(resources.getString("LABEL_STEP2_CORBA"));

        if (path.getPathCount()>2)
        {
          Object objValue = node.GetUserObject();
          name=getChildProperty(objValue);
          if (node.GetUserComponent() == null) node.SetUserComponent(  CreateTreeNodeView(node)  );
          
          if (strComponentType.equals (  "CLASS_JAR_FILE"  ))
          {
            jLabel2.setText(resources.getString("LABEL_STEP2_JAVA_COMPONENT"));
            strTextToShow="Methods of ";
          }
          
        }
        ((JPanelView) node.GetUserComponent()).SetTreeNode(strTextToShow,node);
        views.show(viewpanel, name);
      }
    }

  }


  /**
   * Creates the type-specific detail view for a node and adds it to viewpanel under the node's
   * key. The archive views get this view as their owner, so their selection changes come back
   * through UpdateFinishButton. If construction throws, the error is logged and a plain JPanelView
   * is returned without being added; callers that cast it then fail inside their own try blocks.
   */
  JPanelView CreateTreeNodeView(CC_Node node)
  {
    JPanelView view= new JPanelView();
    Object value = node.GetUserObject();
    String prefix=getChildProperty(value);
    node.SetTree(tree);
    try
    {
        
      if (strComponentType.equals (  "EJB_JAR_FILE"  ))
        view=new WsdlGenEjbDetailsView2 (this, model, resources, prefix, node);
      else if (strComponentType.equals (  "CORBA_IDL_FILE"  ))
        view=new WsdlGenCorbaDetailsView (model, resources, prefix, node);
      else if (strComponentType.equals (  "CLASS_JAR_FILE"  ))
        view=new WsdlGenJavabeansDetailsView2 (this, model, resources, prefix, node);
      
      viewpanel.add(view, getChildProperty(value));
                        
    }
    catch (Exception e) 
    {
      logger.error("JTreeView:CreateTreeNodeView()",e);
    }
    return view;
  }



  public static void main(String[] args) 
  {
  }




void jButton_SelectAll_actionPerformed(ActionEvent e) {
  SelectAllComponents(true);
}

void jButton_SelectNone_actionPerformed(ActionEvent e) {
  SelectAllComponents(false);
}

/**
 * Selects or clears every checkbox: class nodes in class mode and jar nodes in EJB mode, while IDL
 * mode changes nothing. Views are created for nodes never shown, so the whole tree is covered, and
 * a node that fails is logged without stopping the loop.
 */
public void SelectAllComponents(boolean boolSelect) 
{
    WsdlGenJavabeansDetailsView2 uc;
    WsdlGenEjbDetailsView2 uc_ejb;
    Vector vectorNodes=tree.GetAllNodes();
    int max=vectorNodes.size();
    CC_Node node;
    for (int i=0;i<max;i++)
    {
      try
      {
        node=(CC_Node) vectorNodes.get(i);
        // java class nodes in class mode, jar nodes in EJB mode
        if (node.GetNodeType()==CC_Node.TYPE_CLASS && strComponentType.equals (  "CLASS_JAR_FILE"  ))
        {
          uc=(WsdlGenJavabeansDetailsView2) node.GetUserComponent();
          if (uc==null)
          {
            node.SetUserComponent(  CreateTreeNodeView(node)  );
            uc=(WsdlGenJavabeansDetailsView2) node.GetUserComponent();
          }         
          uc.SelectAllCheckBoxes(boolSelect);
        }
        else if (node.GetNodeType()==CC_Node.TYPE_JARFILE && strComponentType.equals (  "EJB_JAR_FILE"  ))
        {
          uc_ejb=(WsdlGenEjbDetailsView2) node.GetUserComponent();
          if (uc_ejb==null)
          {
            node.SetUserComponent(  CreateTreeNodeView(node)  );
            uc_ejb=(WsdlGenEjbDetailsView2) node.GetUserComponent();
          }
          uc_ejb.SelectAllCheckBoxes(boolSelect);
          
        }
      }
      catch (Exception e1)
      {
        logger.error("JTreeView:SelectAllComponents()",e1); 
      }
    }

}

/**
 * Tree with single selection whose only reaction is forwarding a node selection to the owning
 * view; the click, popup and drag hooks are empty.
 */
public static class TheTREE extends CC_Tree
{

  /**
   * The class is static, so the owning view is passed in explicitly.
   */
  private final JTreeView owner;

  public TheTREE(JTreeView owner)
  {
    this.owner = owner;
  }

  public void Init() 
  {
    super.Init(false, true, null);

    selectionModel.setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
    
    SetTreeProperty((byte) 1);
    
    setOpaque(false);
  }

  public void OnTreeNodeSingleClick(
    TreePath selectedTreePath, 
    CC_Node selectedTreeNode, 
    TreePath[] allPaths)
  {
  }

  public void OnTreeNodeDoubleClick(
    TreePath selectedTreePath, 
    CC_Node selectedTreeNode, 
    TreePath[] allPaths)
  {
  }

  public void OnTreeNodeSelected(
      TreePath selectedTreePath, 
      CC_Node selectedTreeNode, 
      TreePath[] allPaths)
  {
      owner.showView(selectedTreePath);
  }

  public void OnClearSelection() 
  {
  }
  
  public boolean OnBeforePopupMenuAppears(JPopupMenu popupMenu) 
  {
  	return false;
  }
  
  public void OnTreePopupMenuSelected(
  		int menuItemIndex,
  		TreePath selectedTreePath,
		CC_Node selectedTreeNode) 
  {
  }
  
  public void dragGestureRecognized(DragGestureEvent dragGestureEvent) 
  {
  }
  
  public void OnDragAndDropObjectAdded(
    CC_Node parentNode, 
    TreePath parentNodePath, 
    CC_Node newAddedNode,
    TreePath newAddedNodePath)
  {
  }
  
  public void dragEnter(DropTargetDragEvent dropTargetDragEvent) 
  {
  }
  
  public void dragExit(DropTargetEvent dropTargetEvent) 
  {
  }
  
  public void dragOver(DropTargetDragEvent dropTargetDragEvent) 
  {
  }
  
  public void dropActionChanged(DropTargetDragEvent dropTargetDragEvent) 
  {
  }
}

/**
 * Routes the Java detail view's Finish-button hook to the owner, which recounts the selections
 * across all class views rather than only this one.
 */
static class WsdlGenJavabeansDetailsView2 extends WsdlGenJavabeansDetailsView
{

  private final JTreeView owner;

  public WsdlGenJavabeansDetailsView2(
      JTreeView owner, 
      SwingToolModel model, 
      ResourceBundle res, 
      String prefix,
      CC_Node node) throws Exception
  {
    super (model, res, prefix, node);
    this.owner = owner;
  }

  public void UpdateFinishButton()
  {
    owner.UpdateJavaFinishButton();
  }
}

/**
 * Routes the EJB detail view's Finish-button hook to the owner, which recounts the selected
 * interfaces across every jar.
 */
static class WsdlGenEjbDetailsView2 extends WsdlGenEjbDetailsView
{

  private final JTreeView owner;

  public WsdlGenEjbDetailsView2(
      JTreeView owner, 
      SwingToolModel model, 
      ResourceBundle res, 
      String prefix,
      CC_Node node) throws Exception
  {
    super (model, res, prefix, node);
    this.owner = owner;
  }

  public void UpdateFinishButton()
  {
    owner.UpdateEjbFinishButton();
  }
}

}

/*
 * Builds and runs the mapping editor window, with a source tree, a result tree and a glass pane on
 * top that draws lines between mapped nodes. Menu items and toolbar buttons are wired to handler
 * methods. Those handlers read the selection in both trees, send rule and template changes to
 * CapeStudioLive.rulesManager, and then call RuleChanged or RebuildResultTree, which rebuild the
 * result tree and regenerate the XSLT. State is shared through static fields of CapeStudioLive and
 * DynamicMenu and through the FileStore. The enabled state of the Save button and menu item serves
 * as the unsaved-changes flag: XSLT_Generate sets it, a successful save clears it, and
 * CloseMappingWarning reads it. Init must run once after construction and before any other method,
 * because it creates the file store and builds every component.
 */
package com.jalmedex.capestudio.xsltmapper.gui;

import com.jalmedex.capestudio.common.gui.resource.ResourceUtils;
import com.jalmedex.capestudio.common.launcher.ProjectListener;
import com.jalmedex.capestudio.common.xml.dom.XSLTContent;
import com.jalmedex.capestudio.xsltmapper.config.CapeStudioProperties;
import com.jalmedex.capestudio.xsltmapper.exception.MapperException;
import com.jalmedex.capestudio.xsltmapper.gui.AutoMap.AutoMapper;
import com.jalmedex.capestudio.xsltmapper.gui.Calculator.CalculatorUIFrame;
import com.jalmedex.capestudio.xsltmapper.gui.Find.CC_Find;
import com.jalmedex.capestudio.xsltmapper.gui.InfoConsole.CC_InfoConsole;
import com.jalmedex.capestudio.xsltmapper.gui.LookupTables.CC_LookupTables;
import com.jalmedex.capestudio.xsltmapper.gui.NodeSets.CC_NodeSets;
import com.jalmedex.capestudio.xsltmapper.gui.OpenWizard.CC_OpenWizard;
import com.jalmedex.capestudio.xsltmapper.gui.OpenWizard.CC_OpenWizard2;
import com.jalmedex.capestudio.xsltmapper.gui.Properties.CC_Properties;
import com.jalmedex.capestudio.xsltmapper.gui.Templates.CC_CallTemplates;
import com.jalmedex.capestudio.xsltmapper.gui.Templates.CC_ManageTemplates;
import com.jalmedex.capestudio.xsltmapper.gui.Templates.CC_NewTemplate;
import com.jalmedex.capestudio.xsltmapper.gui.Templates.CC_TemplateBrowser;
import com.jalmedex.capestudio.xsltmapper.rules.Rule;
import com.jalmedex.capestudio.xsltmapper.util.LocationList;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.JWindow;
import javax.swing.WindowConstants;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;

/**
 * The XSLT Mapper window: source tree on the left, result tree on the right, lines between
 * mapped nodes, and the menus and toolbar that route the rule and template actions to the
 * dialogs and to the rules manager.
 */
public class MainFrame extends JFrame implements ProjectListener
{
	/** The info console text (log output and messages). */
	public static JTextArea jTextArea_Info;

	/**
	 * Each tree, the list and the glass pane get this frame. The trees are declared before the
	 * scroll-pane fields below, because field initializers run in declaration order and those
	 * scroll panes wrap these exact tree instances.
	 */
	public SourceTree jTree_Source = new SourceTree(this);
	public ResultTree jTree_Result = new ResultTree(this);
	public CC_List jList_Info = new CC_List();
	public CC_InfoConsole infoConsole;
	/**
	 * The glass pane is repainted after a tree scrolls, after the zoom changes, after a mapping
	 * closes and after the result tree is rebuilt, so its lines follow the rows.
	 */
	public LinesGlassPane lgp = new LinesGlassPane(this);
	/**
	 * A public pale yellow, RGB 255, 255, 204.
	 */
	public Color helpColor = new Color(255, 255, 204);
	/** Result node the pointer is over while dragging (set by ResultTree.dragOver). */
	public TreePath oldCurPath;
	public CC_OpenWizard2 wizard2;

	/**
	 * Created in Init and used by every open, save, close and test-run path. Methods that read it,
	 * such as CloseMappingWarning or getXSLTContent, must not run before Init.
	 */
	private FileStore fileStore;

	public JToolBar jToolBar = new JToolBar();
	public JToolBar jToolBar_Source = new JToolBar();
	public JToolBar jToolBar_Result = new JToolBar();
	public JPanel jPanel_Source_Main = new JPanel(new BorderLayout());
	public JPanel jPanel_Result_Main = new JPanel(new BorderLayout());
	public JScrollPane jScrollPane_Source_Tree = new JScrollPane(jTree_Source);
	public JScrollPane jScrollPane_Result_Tree = new JScrollPane(jTree_Result);
	public JLabel jLabel_Source_File = new JLabel(" ");
	public JLabel jLabel_Source_Icon = new JLabel();
	public JLabel jLabel_Result_File = new JLabel(" ");
	public JLabel jLabel_Result_Icon = new JLabel();
	public JTextField jTextField_RuleDescription = new JTextField();
	JLabel jLabel_Properties = new JLabel(" ");
	JTextArea jTextArea_XSLT = new JTextArea();
	JComboBox jComboBox_SoapEndpoint = new JComboBox();
	JLabel jLabel_SoapEndpoint = new JLabel(" SOAP Endpoint: ");

	/**
	 * These buttons are built in field initializers through the static toolButton, so their icons
	 * are loaded when the frame is constructed, before Init.
	 */
	public JButton jButton_Toolbar_Open = toolButton("openwindow01.gif", "New", "New Mapping");
	public JButton jButton_Toolbar_OpenPrevious = toolButton("openwindow02.gif", "Open", "Open Existing XSLT Mapping");
	public JButton jButton_Toolbar_Save = toolButton("openwindow03.gif", "Save", "Save XSLT Mapping");
	public JButton jButton_Toolbar_CreateMapping = toolButton("create_mapping.gif", "Map", "Create Mapping");
	public JButton jButton_Toolbar_DeleteMapping = toolButton("remove_mapping.gif", "Unmap", "Remove Mapping");
	public JButton jButton_Toolbar_RemoveAllMapping = toolButton("remove_all_mapping.gif", "Unmap All", "Remove All Mappings");
	public JButton jButton_Toolbar_EditRule = toolButton("edit_rule.gif", "Rule", "Edit Rule");
	public JButton jButton_Toolbar_NodeSets = toolButton("node_settings.gif", "Node Sets", "Change Node Sets");
	public JButton jButton_Toolbar_Find = toolButton("xml.gif", "Find", "Find");

	JMenuItem jMenuItem_New = new JMenuItem("New Mapping...");
	JMenuItem jMenuItem_NewWizard = new JMenuItem("New Mapping (Step Wizard)...");
	JMenuItem jMenuItem_Open = new JMenuItem("Open XSLT Mapping...");
	/**
	 * The Save item. Wherever this class changes its enabled state, it changes
	 * jButton_Toolbar_Save's state the same way.
	 */
	public JMenuItem jMenuItem5 = new JMenuItem("Save");
	JMenuItem jMenuItem_SaveAs = new JMenuItem("Save As...");
	JMenuItem jMenuItem_Close = new JMenuItem("Close Mapping");
	JMenuItem jMenuItem_Exit = new JMenuItem("Exit");
	JMenu jMenu_Recent = new JMenu("Recent Mappings");
	public JMenuItem jMenuItem22 = new JMenuItem("Create Mapping");
	public JMenuItem jMenuItem21 = new JMenuItem("Remove Mapping");
	public JMenuItem jMenuItem20 = new JMenuItem("Remove All Mappings");
	public JMenuItem jMenuItem9 = new JMenuItem("Edit Rule...");
	public JMenuItem jMenuItem10 = new JMenuItem("Change Node Sets...");
	public JMenuItem jMenuItem26 = new JMenuItem("Apply Local Table...");
	JMenuItem jMenuItem_AutoMap = new JMenuItem("Auto Map...");
	public JMenuItem jMenuItem30 = new JMenuItem("Create New Template...");
	public JMenuItem jMenuItem30_1 = new JMenuItem("Create Custom Template...");
	public JMenuItem jMenuItem31 = new JMenuItem("Call Templates...");
	public JMenuItem jMenuItem32 = new JMenuItem("Manage Templates...");
	public JMenuItem jMenuItem33 = new JMenuItem("Edit Template...");
	JMenuItem jMenuItem_Browse = new JMenuItem("Browse Templates...");
	JMenu jMenu_Templates = new JMenu("Templates");
	public JMenuItem jMenuItem19 = new JMenuItem("Find...");
	JMenuItem jMenuItem_Console = new JMenuItem("Info Console...");
	JMenuItem jMenuItem_Settings = new JMenuItem("Settings...");
	JMenuItem jMenuItem_Test = new JMenuItem("Test Mapping with Sample XML...");
	JRadioButtonMenuItem jMenuItem_ZoomNormal = new JRadioButtonMenuItem("Normal");
	JRadioButtonMenuItem jMenuItem_ZoomMedium = new JRadioButtonMenuItem("Medium");
	JRadioButtonMenuItem jMenuItem_ZoomSmall = new JRadioButtonMenuItem("Small");

	/**
	 * Created on the first ShowHelpScreen call and reused afterwards; helpLabel is its only
	 * content.
	 */
	private JWindow helpWindow;
	private JLabel helpLabel = new JLabel();

	public MainFrame()
	{
		// Closing the window does nothing by itself. The listener sends the close to ExitMapper,
		// where unsaved changes can still stop the window from closing.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				ExitMapper();
			}
		});
	}

	/**
	 * Static so that the button field initializers can call it before the frame is built.
	 */
	private static JButton toolButton(String icon, String text, String tip)
	{
		JButton b = new JButton(text, ResourceUtils.getImageIcon(icon));
		b.setToolTipText(tip);
		// Clicking a non-focusable button leaves keyboard focus where it was, for example on a
		// tree.
		b.setFocusable(false);
		return b;
	}

	/**
	 * Attaches one shared listener to each given menu item or button, so a menu entry and its
	 * toolbar twin run the same handler.
	 */
	private void on(java.awt.event.ActionListener l, javax.swing.AbstractButton[] buttons)
	{
		for (int i = 0; i < buttons.length; i++)
			buttons[i].addActionListener(l);
	}

	/** Builds the window: trees, menus, toolbar, info area, file store. */
	public void Init()
	{
		setTitle("XSLT Mapper");
		// The window icon is set only when CapeStudioLive.resourceBundle has been loaded.
		if (CapeStudioLive.resourceBundle != null)
			setIconImage(ResourceUtils.getImage("xml.gif"));
		// Created first, because CloseMapping at the end of Init and every file action read it.
		fileStore = new FileStore(this);

		// The static field is reassigned on each Init, so the appender output goes to the text
		// area of the most recently initialised frame.
		jTextArea_Info = new InfoArea(this);
		jTextArea_Info.setEditable(false);
		infoConsole = new CC_InfoConsole(this);
		// One appender feeds whichever info area is current (the text area is static).
		if (Logger.getRootLogger().getAppender("xsltmapper") == null) {
			// The name lookup on the root logger keeps a repeated Init from adding a second
			// appender and printing every log line twice.
			ConsoleAppender appender = new ConsoleAppender();
			appender.setName("xsltmapper");
			appender.setLayout(new PatternLayout("%d{HH:mm:ss} %-5p %m%n"));
			Logger.getRootLogger().addAppender(appender);
		}

		// Both trees and the list are initialised before the menus and panels that contain them.
		jTree_Source.Init();
		jTree_Result.Init();
		jList_Info.Init();
		// The single-page Open dialog is created once here and reused by every NewMapping(true).
		wizard2 = new CC_OpenWizard2(this, null);

		buildMenus();
		buildToolbar();
		buildPanels();

		// The glass pane sits in the palette layer above the content pane, so the lines are drawn
		// over both trees and the area between them.
		lgp.setOpaque(false);
		getLayeredPane().add(lgp, JLayeredPane.PALETTE_LAYER);
		// The pane's bounds follow the content pane on resize and move, so line coordinates stay
		// in the same space as the trees.
		getContentPane().addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent e) { lgp.setBounds(getContentPane().getBounds()); }
			public void componentMoved(ComponentEvent e) { lgp.setBounds(getContentPane().getBounds()); }
		});
		// A single listener repaints the lines whenever either tree viewport scrolls; otherwise
		// the lines would point at rows that have moved.
		javax.swing.event.ChangeListener repaintLines = new javax.swing.event.ChangeListener() {
			public void stateChanged(javax.swing.event.ChangeEvent e) { lgp.repaint(); }
		};
		jScrollPane_Source_Tree.getViewport().addChangeListener(repaintLines);
		jScrollPane_Result_Tree.getViewport().addChangeListener(repaintLines);

		// The saved recent-file list is read before the Recent menu is built from it.
		DynamicMenu.ReadRecentFiles();
		UpdateRecentMenu();
		// Resets all mapping state and disables the mapping actions, so the window opens with
		// nothing loaded. This needs the file store, the trees and the menus built above.
		CloseMapping();
		// Sets the zoom radio items and the tree fonts from the current settings.
		ShowZoom();

		setSize(1000, 720);
		setLocationRelativeTo(null);
	}

	private void buildMenus()
	{
		JMenuBar bar = new JMenuBar();
		JMenu file = new JMenu("File");
		file.add(jMenuItem_New);
		file.add(jMenuItem_NewWizard);
		file.add(jMenuItem_Open);
		file.add(jMenu_Recent);
		file.addSeparator();
		file.add(jMenuItem5);
		file.add(jMenuItem_SaveAs);
		file.add(jMenuItem_Close);
		file.addSeparator();
		file.add(jMenuItem_Exit);
		bar.add(file);

		JMenu mapping = new JMenu("Mapping");
		mapping.add(jMenuItem22);
		mapping.add(jMenuItem21);
		mapping.add(jMenuItem20);
		mapping.addSeparator();
		mapping.add(jMenuItem9);
		mapping.add(jMenuItem10);
		mapping.add(jMenuItem26);
		mapping.addSeparator();
		mapping.add(jMenuItem_AutoMap);
		mapping.add(jMenuItem19);
		mapping.addSeparator();
		mapping.add(jMenuItem_Test);
		bar.add(mapping);

		// The fixed part of the Templates menu has seven entries (four items, a separator, then
		// two items). UpdateTemplatesMenu keeps indexes 0 to 6 and rebuilds everything after them,
		// so adding a fixed entry here means changing that count.
		jMenu_Templates.add(jMenuItem30);
		jMenu_Templates.add(jMenuItem30_1);
		jMenu_Templates.add(jMenuItem31);
		jMenu_Templates.add(jMenuItem33);
		jMenu_Templates.addSeparator();
		jMenu_Templates.add(jMenuItem32);
		jMenu_Templates.add(jMenuItem_Browse);
		bar.add(jMenu_Templates);

		JMenu view = new JMenu("View");
		JMenu zoom = new JMenu("Zoom");
		// The group makes the three zoom items mutually exclusive.
		ButtonGroup zoomGroup = new ButtonGroup();
		zoomGroup.add(jMenuItem_ZoomNormal);
		zoomGroup.add(jMenuItem_ZoomMedium);
		zoomGroup.add(jMenuItem_ZoomSmall);
		zoom.add(jMenuItem_ZoomNormal);
		zoom.add(jMenuItem_ZoomMedium);
		zoom.add(jMenuItem_ZoomSmall);
		view.add(zoom);
		view.add(jMenuItem_Console);
		view.add(jMenuItem_Settings);
		bar.add(view);
		setJMenuBar(bar);

		// The New menu item and the toolbar New button both open the single-page dialog; the
		// wizard item passes false.
		jMenuItem_New.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) { NewMapping(true); } });
		jMenuItem_NewWizard.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) { NewMapping(false); } });
		// Open passes null so that FileStore asks the user for the file.
		on(new ActionListener() { public void actionPerformed(ActionEvent e) { XSLT_Open(null); } },
			new javax.swing.AbstractButton[] { jMenuItem_Open, jButton_Toolbar_OpenPrevious });
		on(new ActionListener() { public void actionPerformed(ActionEvent e) { Save(false); } },
			new javax.swing.AbstractButton[] { jMenuItem5, jButton_Toolbar_Save });
		jMenuItem_SaveAs.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) { Save(true); } });
		// The mapping is closed only if CloseMappingWarning allows it, that is, when nothing is
		// unsaved or the user saved or discarded.
		jMenuItem_Close.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) { if (CloseMappingWarning()) CloseMapping(); } });
		jMenuItem_Exit.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) { ExitMapper(); } });
		on(new ActionListener() { public void actionPerformed(ActionEvent e) { CreateMapping(); } },
			new javax.swing.AbstractButton[] { jMenuItem22, jButton_Toolbar_CreateMapping });
		on(new ActionListener() { public void actionPerformed(ActionEvent e) { RemoveMapping(); } },
			new javax.swing.AbstractButton[] { jMenuItem21, jButton_Toolbar_DeleteMapping });
		on(new ActionListener() { public void actionPerformed(ActionEvent e) { RemoveAllMappings(); } },
			new javax.swing.AbstractButton[] { jMenuItem20, jButton_Toolbar_RemoveAllMapping });
		on(new ActionListener() { public void actionPerformed(ActionEvent e) { EditRule(); } },
			new javax.swing.AbstractButton[] { jMenuItem9, jButton_Toolbar_EditRule });
		on(new ActionListener() { public void actionPerformed(ActionEvent e) { NodeSets(); } },
			new javax.swing.AbstractButton[] { jMenuItem10, jButton_Toolbar_NodeSets });
		jMenuItem26.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) { ApplyLookupTable(); } });
		jMenuItem_AutoMap.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
			// Auto Map opens only while a mapping is loaded.
			if (CapeStudioLive.rulesManager != null) new AutoMapper(MainFrame.this).Show(); } });
		on(new ActionListener() { public void actionPerformed(ActionEvent e) { Find(); } },
			new javax.swing.AbstractButton[] { jMenuItem19, jButton_Toolbar_Find });
		jMenuItem_Test.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) { TestMapping(); } });
		jMenuItem30.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) { NewTemplate(); } });
		jMenuItem30_1.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) { NewTemplate(true); } });
		jMenuItem31.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) { CallTemplates(); } });
		jMenuItem33.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) { EditTemplate(); } });
		jMenuItem32.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
			// After the Manage Templates dialog closes, the result tree is rebuilt. That rebuild
			// also regenerates the XSLT and so marks the mapping as changed.
			if (CapeStudioLive.rulesManager == null) return;
			new CC_ManageTemplates(MainFrame.this).Show();
			RebuildResultTree(); } });
		jMenuItem_Browse.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) { BrowseTemplates(); } });
		jMenuItem_Console.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) { infoConsole.Show(); } });
		jMenuItem_Settings.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
			// ShowZoom runs after Settings to apply any new tree font name and size.
			new CC_Properties(MainFrame.this).Show();
			ShowZoom(); } });
		ActionListener zoomAction = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Normal and Small are tested explicitly and Medium is the fallback. For example,
				// with Medium selected both tests fail and ZOOM_LEVEL_MEDIUM is stored.
				CC_Tree.zoomLevel = jMenuItem_ZoomNormal.isSelected() ? CC_Tree.ZOOM_LEVEL_NORMAL
					: jMenuItem_ZoomSmall.isSelected() ? CC_Tree.ZOOM_LEVEL_SMALL : CC_Tree.ZOOM_LEVEL_MEDIUM;
				ShowZoom();
			}
		};
		on(zoomAction, new javax.swing.AbstractButton[] { jMenuItem_ZoomNormal, jMenuItem_ZoomMedium, jMenuItem_ZoomSmall });
		jButton_Toolbar_Open.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) { NewMapping(true); } });
	}

	private void buildToolbar()
	{
		// A non-floatable toolbar stays fixed above the split pane.
		jToolBar.setFloatable(false);
		jToolBar.add(jButton_Toolbar_Open);
		jToolBar.add(jButton_Toolbar_OpenPrevious);
		jToolBar.add(jButton_Toolbar_Save);
		jToolBar.addSeparator();
		jToolBar.add(jButton_Toolbar_CreateMapping);
		jToolBar.add(jButton_Toolbar_DeleteMapping);
		jToolBar.add(jButton_Toolbar_RemoveAllMapping);
		jToolBar.addSeparator();
		jToolBar.add(jButton_Toolbar_EditRule);
		jToolBar.add(jButton_Toolbar_NodeSets);
		jToolBar.addSeparator();
		jToolBar.add(jButton_Toolbar_Find);
	}

	private void buildPanels()
	{
		jLabel_Source_Icon.setIcon(ResourceUtils.getImageIcon("xml.gif"));
		jLabel_Result_Icon.setIcon(ResourceUtils.getImageIcon("xml.gif"));
		jToolBar_Source.setFloatable(false);
		jToolBar_Source.add(new JLabel(" Source: "));
		jToolBar_Source.add(jLabel_Source_Icon);
		jToolBar_Source.add(jLabel_Source_File);
		jToolBar_Result.setFloatable(false);
		jToolBar_Result.add(new JLabel(" Result: "));
		jToolBar_Result.add(jLabel_Result_Icon);
		jToolBar_Result.add(jLabel_Result_File);
		jToolBar_Result.add(jLabel_SoapEndpoint);
		jToolBar_Result.add(jComboBox_SoapEndpoint);

		// The tree scroll panes sit in their own panels under the side toolbars, the layout that
		// LinesGlassPane computes its line ends from.
		JPanel sourceTree = new JPanel(new BorderLayout());
		sourceTree.add(jScrollPane_Source_Tree, BorderLayout.CENTER);
		jPanel_Source_Main.add(jToolBar_Source, BorderLayout.NORTH);
		jPanel_Source_Main.add(sourceTree, BorderLayout.CENTER);
		JPanel resultTree = new JPanel(new BorderLayout());
		resultTree.add(jScrollPane_Result_Tree, BorderLayout.CENTER);
		jPanel_Result_Main.add(jToolBar_Result, BorderLayout.NORTH);
		jPanel_Result_Main.add(resultTree, BorderLayout.CENTER);

		// One row of two equal columns with a 60-pixel horizontal gap between the source and
		// result panels.
		JPanel trees = new JPanel(new GridLayout(1, 2, 60, 0));
		trees.add(jPanel_Source_Main);
		trees.add(jPanel_Result_Main);

		JPanel rule = new JPanel(new BorderLayout());
		rule.add(new JLabel(" Rule: "), BorderLayout.WEST);
		jTextField_RuleDescription.setEditable(false);
		rule.add(jTextField_RuleDescription, BorderLayout.CENTER);
		JTabbedPane tabs = new JTabbedPane();
		tabs.addTab("Mapped Source Nodes", new JScrollPane(jList_Info));
		jTextArea_XSLT.setEditable(false);
		jTextArea_XSLT.setFont(new java.awt.Font("Monospaced", 0, 12));
		tabs.addTab("XSLT", new JScrollPane(jTextArea_XSLT));
		JPanel bottom = new JPanel(new BorderLayout());
		bottom.add(rule, BorderLayout.NORTH);
		bottom.add(tabs, BorderLayout.CENTER);
		// The bottom area asks for 170 pixels of height; the width given here is overridden by the
		// split pane.
		bottom.setPreferredSize(new Dimension(100, 170));

		JPanel top = new JPanel(new BorderLayout());
		top.add(trees, BorderLayout.CENTER);
		JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, top, bottom);
		// When the window is resized, 80% of the extra height goes to the trees and 20% to the
		// bottom tabs.
		split.setResizeWeight(0.8);
		split.setBorder(null);

		jLabel_Properties.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(jToolBar, BorderLayout.NORTH);
		getContentPane().add(split, BorderLayout.CENTER);
		getContentPane().add(jLabel_Properties, BorderLayout.SOUTH);
		// The SOAP endpoint label and combo start hidden and are shown only through
		// enableSoapEndpointComponents(true).
		enableSoapEndpointComponents(false);
	}

	public void Show()
	{
		// setVisible comes before toFront so that a frame shown for the first time is also raised.
		setVisible(true);
		toFront();
	}

	// ---------------------------------------------------------------------------------------
	// Opening, saving, closing

	/**
	 * Asks for the source and result and builds the new mapping. openDialog true uses the
	 * single-page Open dialog, false the step-by-step wizard.
	 */
	public void NewMapping(boolean openDialog)
	{
		Vector list;
		if (openDialog) {
			list = wizard2.Show();
		}
		else {
			// A new wizard is created for each call and starts in the file store's current
			// directory.
			CC_OpenWizard wizard = new CC_OpenWizard(this, fileStore.getCurrentDirectory());
			list = wizard.Show();
		}
		// A null list means the user cancelled. Returning here, before CloseMapping, leaves the
		// loaded mapping as it was.
		if (list == null)
			return;
		CloseMapping();
		// The progress dialog builds the new mapping from the chosen list; UpdateButtons then
		// enables actions based on whether a rules manager now exists.
		new CC_Progress(this).Show(list, CC_Progress.NEW_MAPPING);
		UpdateButtons();
	}

	/** Opens an XSLT mapping; a null or empty filename asks for the file. */
	public void XSLT_Open(String filename)
	{
		// The user can keep the current mapping by cancelling the save prompt.
		if (!CloseMappingWarning())
			return;
		CloseMapping();
		// By this point the mapping is already closed, so if the user cancels the file choice here
		// the window is left empty.
		if (!fileStore.openXSLT(filename))
			return;
		boolean cancelled = new CC_Progress(this).Show(null, CC_Progress.OPEN_XSLT);
		// The path is added to the recent files only when loading was not cancelled, content
		// exists and the file store knows the saved file.
		if (!cancelled && fileStore.getXSLTContent() != null && fileStore.getSavedXSLTFile() != null)
			AddRecentFile(fileStore.getSavedXSLTFile().getAbsolutePath());
		UpdateButtons();
	}

	/**
	 * saveAs true always asks for a file name; false goes through FileStore.saveXSLT.
	 */
	private void Save(boolean saveAs)
	{
		if (fileStore.getXSLTContent() == null)
			return;
		// Regenerating first makes the saved text match the current rules. It also enables Save,
		// which a successful save disables again below.
		XSLT_Generate();
		boolean saved = saveAs ? fileStore.saveXSLTAs() : fileStore.saveXSLT();
		if (saved) {
			jButton_Toolbar_Save.setEnabled(false);
			jMenuItem5.setEnabled(false);
			AddRecentFile(fileStore.getSavedXSLTFile().getAbsolutePath());
			UpdateTitle();
		}
	}

	/**
	 * Returns true when the current mapping may be closed: there is none, it has no unsaved
	 * changes, or the user saved or discarded them.
	 */
	public boolean CloseMappingWarning()
	{
		// With no mapping, no content, or Save disabled (nothing changed since the last save),
		// closing may go ahead without asking.
		if (CapeStudioLive.rulesManager == null || fileStore.getXSLTContent() == null
				|| !jButton_Toolbar_Save.isEnabled())
			return true;
		CC_MsgBox mb = new CC_MsgBox(this, true);
		byte result = mb.Show("XSLT Mapper", "The current mapping has changed. Save it first?",
			CC_MsgBox.BUTTON_YES_NO_CANCEL, CC_MsgBox.ICON_HELP_ALERT);
		if (result == CC_MsgBox.BUTTON_CANCEL)
			return false;
		if (result == CC_MsgBox.BUTTON_YES) {
			Save(false);
			// Save disables the button only on success, so a failed or abandoned save returns
			// false and the close is stopped.
			return !jButton_Toolbar_Save.isEnabled();
		}
		// "No" discards the changes and allows the close.
		return true;
	}

	public void CloseMapping()
	{
		// rectPath1 is cleared before the source tree's ClearAll.
		jTree_Source.rectPath1 = null;
		jTree_Source.ClearAll();
		jTree_Result.ClearAll();
		jList_Info.ClearAllRows();
		fileStore.closeXSLT();
		// Clearing these shared statics is what marks the window as empty. UpdateButtons,
		// SelectedResultNode and most actions test rulesManager against null.
		CapeStudioLive.rulesManager = null;
		CapeStudioLive.schemaWalker = null;
		CapeStudioLive.vectorTemplates.clear();
		jLabel_Source_File.setText(" ");
		jLabel_Result_File.setText(" ");
		jTextField_RuleDescription.setText("");
		jTextArea_XSLT.setText("");
		jLabel_Properties.setText(" ");
		enableSoapEndpointComponents(false);
		// Trims the dynamic template entries from the menu and, with rulesManager now null,
		// disables Manage Templates.
		UpdateTemplatesMenu();
		UpdateButtons();
		lgp.repaint();
	}

	private void ExitMapper()
	{
		if (!CloseMappingWarning())
			return;
		// The recent-file list is saved before dispose so it survives the exit.
		DynamicMenu.SaveRecentFiles();
		dispose();
		// The JVM exits only when no project is set; otherwise only this window closes.
		if (CapeStudioLive.project == null)
			System.exit(0);
	}

	/**
	 * Returns false to veto the project close. A frame that is already disposed never vetoes.
	 */
	public boolean projectClosing()
	{
		if (!isDisplayable())
			return true;
		if (!CloseMappingWarning())
			return false;
		CloseMapping();
		dispose();
		return true;
	}

	/** Stores the rules manager's XSLT in the file store, shows it and marks the mapping changed. */
	public void XSLT_Generate()
	{
		// With no mapping, nothing is stored and the unsaved-changes flag is left alone.
		if (CapeStudioLive.rulesManager == null)
			return;
		fileStore.setXSLTContent(CapeStudioLive.rulesManager.getXSLT());
		jTextArea_XSLT.setText(fileStore.getXSLTContent().toString());
		// Moving the caret to 0 scrolls the XSLT tab back to the top after each regeneration.
		jTextArea_XSLT.setCaretPosition(0);
		jButton_Toolbar_Save.setEnabled(true);
		jMenuItem5.setEnabled(true);
		UpdateButtons();
		UpdateTitle();
	}

	/**
	 * Example: content whose file is "orders.xsl" gives "XSLT Mapper - orders.xsl"; content
	 * without a file gives "XSLT Mapper - Untitled"; no content gives "XSLT Mapper".
	 */
	private void UpdateTitle()
	{
		XSLTContent x = fileStore.getXSLTContent();
		String name = (x == null) ? null : (x.getFile() == null ? "Untitled" : x.getFile().getName());
		setTitle(name == null ? "XSLT Mapper" : "XSLT Mapper - " + name);
	}

	private void UpdateButtons()
	{
		// A loaded mapping is detected by rulesManager alone, not by the file store.
		boolean open = CapeStudioLive.rulesManager != null;
		jMenuItem_SaveAs.setEnabled(open);
		jMenuItem_Close.setEnabled(open);
		jMenuItem_AutoMap.setEnabled(open);
		jMenuItem_Test.setEnabled(open);
		jMenuItem_Browse.setEnabled(open);
		jMenuItem19.setEnabled(open);
		jButton_Toolbar_Find.setEnabled(open);
		// Save and Manage Templates are only disabled here; they are enabled by XSLT_Generate and
		// UpdateTemplatesMenu.
		if (!open) {
			jButton_Toolbar_Save.setEnabled(false);
			jMenuItem5.setEnabled(false);
			jMenuItem32.setEnabled(false);
		}
		// While a mapping is loaded, the rule-action items are set by the result tree's
		// MainToolbarButtons; when none is loaded they are all disabled below.
		if (open)
			jTree_Result.MainToolbarButtons();
		else {
			javax.swing.AbstractButton[] off = { jMenuItem9, jMenuItem10, jMenuItem20, jMenuItem21, jMenuItem22,
				jMenuItem26, jMenuItem30, jMenuItem30_1, jMenuItem31, jMenuItem33, jButton_Toolbar_CreateMapping,
				jButton_Toolbar_DeleteMapping, jButton_Toolbar_RemoveAllMapping, jButton_Toolbar_EditRule,
				jButton_Toolbar_NodeSets };
			for (int i = 0; i < off.length; i++)
				off[i].setEnabled(false);
		}
	}

	private void AddRecentFile(String path)
	{
		// The list is updated with the path and capped at RECENT_FILES_MAX, then saved at once.
		DynamicMenu.UpdateItems(DynamicMenu.vectorRecentXSLT, path, DynamicMenu.RECENT_FILES_MAX);
		DynamicMenu.SaveRecentFiles();
		UpdateRecentMenu();
		// Runs after the menu rebuild, because UpdateRecentMenu replaces both the items and their
		// button group.
		DynamicMenu.UpdateSelectedItem(DynamicMenu.TYPE_RECENT_XSLT, path);
	}

	private void UpdateRecentMenu()
	{
		jMenu_Recent.removeAll();
		DynamicMenu.buttonGroup_MenuRecentXSLT = new ButtonGroup();
		// The list is walked from its last element to its first, so the last entry in
		// vectorRecentXSLT is shown at the top of the menu.
		for (int i = DynamicMenu.vectorRecentXSLT.size() - 1; i >= 0; i--) {
			final DynamicMenu item = new DynamicMenu();
			item.fileName = (String) DynamicMenu.vectorRecentXSLT.get(i);
			item.type = DynamicMenu.TYPE_RECENT_XSLT;
			item.setText(new File(item.fileName).getName());
			item.setToolTipText(item.fileName);
			// item is final so the listener can read its fileName; each entry reopens its own path
			// through XSLT_Open.
			item.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) { XSLT_Open(item.fileName); } });
			DynamicMenu.buttonGroup_MenuRecentXSLT.add(item);
			jMenu_Recent.add(item);
		}
		// An empty list leaves the Recent submenu disabled.
		jMenu_Recent.setEnabled(jMenu_Recent.getItemCount() > 0);
	}

	public FileStore getFileStore()
	{
		return fileStore;
	}

	public XSLTContent getXSLTContent()
	{
		return fileStore.getXSLTContent();
	}

	public void enableSoapEndpointComponents(boolean enable)
	{
		jLabel_SoapEndpoint.setVisible(enable);
		jComboBox_SoapEndpoint.setVisible(enable);
	}

	public void setSoapEndpointComboContents(List endpoints)
	{
		// The old endpoints are always removed; a null list leaves the combo empty.
		jComboBox_SoapEndpoint.removeAllItems();
		if (endpoints == null)
			return;
		for (int i = 0; i < endpoints.size(); i++)
			jComboBox_SoapEndpoint.addItem(endpoints.get(i));
	}

	// ---------------------------------------------------------------------------------------
	// Rules

	private LocationList SelectedSourceLocations()
	{
		// Returns null when the tree has no selection model or nothing is selected; callers treat
		// null as "do nothing".
		TreePath[] paths = jTree_Source.selectionModel == null ? null : jTree_Source.selectionModel.getSelectionPaths();
		if (paths == null)
			return null;
		LocationList list = new LocationList();
		for (int i = 0; i < paths.length; i++)
			list.add(((CC_Node) paths[i].getLastPathComponent()).location);
		return list;
	}

	private CC_Node SelectedResultNode()
	{
		// Without a loaded mapping there is no rule to change, so every rule action stops here.
		if (CapeStudioLive.rulesManager == null)
			return null;
		return jTree_Result.GetSelectedNode();
	}

	/** Maps the selected source nodes to the selected result node. */
	public void CreateMapping()
	{
		CC_Node result = SelectedResultNode();
		LocationList source = SelectedSourceLocations();
		// Both sides must be selected; otherwise nothing happens and no message is shown.
		if (result == null || source == null)
			return;
		try {
			CapeStudioLive.rulesManager.createRule(source, result.location);
			// Runs only after the rules manager accepts the change; if it throws, the tree and the
			// XSLT are left unchanged and the message is shown.
			RuleChanged(result);
		}
		catch (MapperException me) {
			CC_MsgBox.displayMapperException(this, me.getMessage());
		}
	}

	/** Removes the selected source nodes from the selected result node's rule. */
	public void RemoveMapping()
	{
		CC_Node result = SelectedResultNode();
		LocationList source = SelectedSourceLocations();
		if (result == null || source == null)
			return;
		try {
			CapeStudioLive.rulesManager.deleteRule(source, result.location);
			RuleChanged(result);
		}
		catch (MapperException me) {
			CC_MsgBox.displayMapperException(this, me.getMessage());
		}
	}

	/** Deletes the whole rule of the selected result node. */
	public void RemoveAllMappings()
	{
		CC_Node result = SelectedResultNode();
		if (result == null)
			return;
		try {
			// Removes the rule of the result node regardless of the source selection.
			CapeStudioLive.rulesManager.deleteRule(result.location);
			RuleChanged(result);
		}
		catch (MapperException me) {
			CC_MsgBox.displayMapperException(this, me.getMessage());
		}
	}

	/** Edits the value and/or the condition of the selected result node's rule. */
	public void EditRule()
	{
		CC_Node result = SelectedResultNode();
		if (result == null)
			return;
		try {
			Rule rule = CapeStudioLive.rulesManager.getRule(result.location);
			boolean changed = false;
			// The value and the condition are edited in turn, each only if the rule allows it. A
			// null expression means that calculator was cancelled. Example: a rule that allows
			// both, where the value dialog is cancelled and a condition is entered, ends with
			// changed true and a single modifyRule call.
			if (rule.canHaveValue()) {
				CalculatorUIFrame calc = new CalculatorUIFrame(this, rule.getValueCurrentNode(),
					CalculatorUIFrame.MODE_VALUE, rule.getValue());
				calc.Show();
				if (calc.getExpression() != null) {
					rule.setValue(calc.getExpression());
					changed = true;
				}
			}
			if (rule.canHaveCondition()) {
				CalculatorUIFrame calc = new CalculatorUIFrame(this, rule.getConditionCurrentNode(),
					CalculatorUIFrame.MODE_CONDITION, rule.getCondition());
				calc.Show();
				if (calc.getExpression() != null) {
					rule.setCondition(calc.getExpression());
					changed = true;
				}
			}
			// modifyRule and the rebuild run only if at least one expression was accepted.
			if (changed) {
				CapeStudioLive.rulesManager.modifyRule(rule);
				RuleChanged(result);
			}
		}
		catch (MapperException me) {
			CC_MsgBox.displayMapperException(this, me.getMessage());
		}
	}

	public void NodeSets()
	{
		CC_Node result = SelectedResultNode();
		if (result == null)
			return;
		new CC_NodeSets(this).Show(result);
		// RuleChanged runs after the Node Sets dialog whatever the user did in it.
		RuleChanged(result);
	}

	public void ApplyLookupTable()
	{
		CC_Node result = SelectedResultNode();
		if (result == null)
			return;
		// The tree is rebuilt only when the lookup table dialog returns true.
		if (new CC_LookupTables(this).Show(result.location))
			RuleChanged(result);
	}

	/**
	 * After a rule change: regenerate the XSLT, rebuild the result tree so the node icons show the
	 * new rule state, and select the changed node again.
	 */
	private void RuleChanged(CC_Node result)
	{
		// The path string is taken before the rebuild because RebuildResultTree replaces every
		// node. The new node is then found by that path, and selection is skipped if it no longer
		// exists.
		String path = result == null ? null : result.location.toString();
		RebuildResultTree();
		if (path != null) {
			CC_Node node = jTree_Result.GetNode(path);
			if (node != null)
				jTree_Result.SelectNode(node);
		}
	}

	/** Rebuilds the result tree (including template nodes) from the rules manager. */
	public void RebuildResultTree()
	{
		// Nothing is rebuilt without a mapping, which also keeps schemaWalker from being used
		// after CloseMapping has cleared it.
		if (CapeStudioLive.rulesManager == null)
			return;
		try {
			jTree_Result.ClearAll();
			CapeStudioLive.schemaWalker.processResult();
			jTree_Result.BuildTheTree(jTree_Result.root, CapeStudioLive.schemaWalker);
			jTree_Result.Reload();
			jTree_Result.ExpandTree();
		}
		catch (Exception e) {
			CapeStudioLive.GenerateLogInfo(e, "Rebuilding the result tree", "MainFrame:RebuildResultTree", 1);
		}
		ReloadTemplates();
		UpdateTemplatesMenu();
		// Every rebuild regenerates the XSLT and so enables Save, even when nothing in the rules
		// changed.
		XSLT_Generate();
		lgp.repaint();
	}

	// ---------------------------------------------------------------------------------------
	// Templates

	public void NewTemplate()
	{
		NewTemplate(false);
	}

	/** Creates a template for the selected result node; custom templates are edited as XSLT. */
	public void NewTemplate(boolean custom)
	{
		if (CapeStudioLive.rulesManager == null)
			return;
		// The selected node is taken directly and may be null; it is passed as is to the dialog.
		CC_Node result = jTree_Result.GetSelectedNode();
		// A non-null result from the dialog means a template was created.
		if (new CC_NewTemplate(this).Show(result, null, custom) != null)
			RuleChanged(result);
	}

	public void EditTemplate()
	{
		CC_Node node = SelectedResultNode();
		// Only nodes whose location type is 13 are handled, the same test SelectTemplate uses to
		// find template rows.
		if (node == null || node.location.getType() != 13)
			return;
		if (new CC_NewTemplate(this).Show(node, node.location.getName()) != null)
			RebuildResultTree();
	}

	public void EditAsCustomTemplate()
	{
		CC_Node node = SelectedResultNode();
		if (node == null || node.location.getType() != 13)
			return;
		String name = node.location.getName();
		// The template is converted before the editor opens, and the tree is rebuilt after it
		// closes whatever the dialog returns.
		CapeStudioLive.rulesManager.convertToCustom(name);
		new CC_NewTemplate(this).Show(node, name, true);
		RebuildResultTree();
	}

	public void CallTemplates()
	{
		CC_Node result = SelectedResultNode();
		if (result == null)
			return;
		if (new CC_CallTemplates(this).Show(result) != null)
			RuleChanged(result);
	}

	private void BrowseTemplates()
	{
		if (CapeStudioLive.rulesManager == null)
			return;
		// The browser gets a new Vector holding the template names, not the shared static list.
		Vector chosen = new CC_TemplateBrowser(this).Show(new Vector(CapeStudioLive.vectorTemplates));
		// Only the first chosen name is selected.
		if (chosen != null && !chosen.isEmpty())
			SelectTemplate((String) chosen.get(0));
	}

	private void SelectTemplate(String name)
	{
		// Only direct children of the result root are searched. If no template row has that name,
		// the selection stays as it was.
		for (int i = 0; i < jTree_Result.root.getChildCount(); i++) {
			CC_Node n = (CC_Node) jTree_Result.root.getChildAt(i);
			if (n.location != null && n.location.getType() == 13 && name.equals(n.location.getName())) {
				jTree_Result.SelectNode(n);
				return;
			}
		}
	}

	/** Reloads the names of the templates held by the current mapping. */
	public void ReloadTemplates()
	{
		// Both shared template collections are cleared even when no mapping is loaded, so a closed
		// mapping leaves no names behind.
		CapeStudioLive.vectorTemplates.clear();
		CapeStudioLive.hashTemplates.clear();
		if (CapeStudioLive.rulesManager == null)
			return;
		Vector names = CapeStudioLive.rulesManager.getAvailableTemplateNames();
		if (names != null)
			CapeStudioLive.vectorTemplates.addAll(names);
		// Called with DynamicMenu.TEMPLATES_MAX after the names are reloaded; UpdateTemplatesMenu
		// then reads DynamicMenu.vectorMenuTemplates.
		DynamicMenu.InitTemplateItems(DynamicMenu.TEMPLATES_MAX);
	}

	/** Lists the first templates of the mapping at the end of the Templates menu. */
	public void UpdateTemplatesMenu()
	{
		// Removes the separator and the template entries added by the last call, leaving the seven
		// fixed entries.
		while (jMenu_Templates.getItemCount() > 7)
			jMenu_Templates.remove(7);
		DynamicMenu.buttonGroup_MenuTemplates = new ButtonGroup();
		jMenuItem32.setEnabled(CapeStudioLive.rulesManager != null);
		// With no template entries, no separator is added, so an empty mapping leaves no trailing
		// separator.
		if (DynamicMenu.vectorMenuTemplates.isEmpty())
			return;
		jMenu_Templates.addSeparator();
		for (int i = 0; i < DynamicMenu.vectorMenuTemplates.size(); i++) {
			final DynamicMenu item = new DynamicMenu();
			item.fileName = (String) DynamicMenu.vectorMenuTemplates.get(i);
			item.type = DynamicMenu.TYPE_TEMPLATES;
			item.setText(item.fileName);
			// Choosing an entry selects the matching template row in the result tree.
			item.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) { SelectTemplate(item.fileName); } });
			DynamicMenu.buttonGroup_MenuTemplates.add(item);
			jMenu_Templates.add(item);
		}
	}

	// ---------------------------------------------------------------------------------------
	// Find, test run, properties, help, zoom

	private void Find()
	{
		if (CapeStudioLive.rulesManager == null)
			return;
		// Both Find controls are disabled before the dialog opens; UpdateButtons enables them
		// again whenever a mapping is loaded.
		jMenuItem19.setEnabled(false);
		jButton_Toolbar_Find.setEnabled(false);
		new CC_Find(this).Show();
	}

	/** Runs the generated XSLT over a sample XML document chosen by the user and shows the output. */
	private void TestMapping()
	{
		// Stops if no mapping is loaded or no sample XML source was opened.
		if (CapeStudioLive.rulesManager == null || !fileStore.openRuntimeXMLSource())
			return;
		try {
			// Regenerating first makes the transform use the current rules, not the last saved
			// text.
			XSLT_Generate();
			// The output is stored in the file store and shown read-only in a 25-row, 80-column
			// text area.
			String output = fileStore.getXSLTContent().transform(fileStore.getRuntimeSourceContent());
			fileStore.setRuntimeResultContent(output);
			JTextArea text = new JTextArea(output, 25, 80);
			text.setEditable(false);
			javax.swing.JOptionPane.showMessageDialog(this, new JScrollPane(text), "Mapping Output",
				javax.swing.JOptionPane.PLAIN_MESSAGE);
		}
		catch (Exception e) {
			CC_MsgBox mb = new CC_MsgBox(this);
			// A failed run is both shown to the user and written to the log.
			mb.Show(CapeStudioLive.strError, "The mapping could not be run: " + e.getMessage(), 10);
			CapeStudioLive.GenerateLogInfo(e, "Test mapping", "MainFrame:TestMapping", 1);
		}
	}

	/** Shows the selected node's name, type and path in the status line. */
	public void ShowProperties(CC_Node node, String prefix)
	{
		// With no node or no location, the status line is blanked to a single space, which keeps
		// the label's height.
		if (node == null || node.location == null) {
			jLabel_Properties.setText(" ");
			return;
		}
		// Uses the data type of the last step of the location, that is, of the node itself. A null
		// type leaves out the parenthesised part.
		String type = node.location.getDataType(node.location.getSize() - 1);
		jLabel_Properties.setText(prefix + node.location.getName()
			+ (type == null ? "" : "  (" + type + ")") + "   " + node.location.toString());
	}

	public void ShowHelpScreen(String text, Color background, Color foreground, int x, int y)
	{
		// The window is built once and reused; later calls only change text, colours and position.
		if (helpWindow == null) {
			helpWindow = new JWindow(this);
			helpLabel.setOpaque(true);
			helpLabel.setBorder(BorderFactory.createLineBorder(Color.gray));
			helpWindow.getContentPane().add(helpLabel);
		}
		helpLabel.setText(text);
		helpLabel.setBackground(background);
		helpLabel.setForeground(foreground);
		helpWindow.pack();
		// Placed 16 pixels right of and below the given point, so it does not sit under the
		// pointer.
		helpWindow.setLocation(x + 16, y + 16);
		// Shown only if hidden, so repeated calls while dragging update it in place.
		if (!helpWindow.isVisible())
			helpWindow.setVisible(true);
	}

	public void HideHelpScreen()
	{
		// Safe to call before any help has been shown, because a null window is skipped.
		if (helpWindow != null && helpWindow.isVisible())
			helpWindow.setVisible(false);
	}

	/** Applies the current zoom level (CC_Tree.zoomLevel) to both trees. */
	public void ShowZoom()
	{
		// Syncs the radio items with CC_Tree.zoomLevel, which the zoom action sets just before
		// calling this.
		jMenuItem_ZoomNormal.setSelected(CC_Tree.zoomLevel == CC_Tree.ZOOM_LEVEL_NORMAL);
		jMenuItem_ZoomMedium.setSelected(CC_Tree.zoomLevel == CC_Tree.ZOOM_LEVEL_MEDIUM);
		jMenuItem_ZoomSmall.setSelected(CC_Tree.zoomLevel == CC_Tree.ZOOM_LEVEL_SMALL);
		try {
			// Font errors are logged, not thrown, so the menu state is still set and the lines
			// still repaint.
			jTree_Source.ChangeFont(CapeStudioProperties.getTreeFontName(), java.awt.Font.PLAIN, CapeStudioProperties.getTreeFontSize());
			jTree_Result.ChangeFont(CapeStudioProperties.getTreeFontName(), java.awt.Font.PLAIN, CapeStudioProperties.getTreeFontSize());
		}
		catch (Exception e) {
			CapeStudioLive.GenerateLogInfo(e, "Zoom", "MainFrame:ShowZoom", 1);
		}
		// The lines are redrawn after the font change so they match the reformatted trees.
		lgp.repaint();
	}
}

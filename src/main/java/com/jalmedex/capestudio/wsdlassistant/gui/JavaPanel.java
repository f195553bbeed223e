/*
 * Builds the form for Java generation: an application name field, a Java package field, an
 * insert-test-data check box and, only when the generation type is WSDL_2_JAVA_CLIENT, a
 * secure-client check box, laid out in a two-column GridBag with one shared, changing constraints
 * object. The constructor keeps the resource bundle in _resources so the nested HelperJarsAction
 * can read it later. HelperJarsAction builds a dialog holding a jar file lister on first use,
 * reuses it afterwards, and after showing it rewrites the HELPER_JARS model entry as one
 * path-separated string from getString. The no-argument constructor and main give a standalone
 * test view for WSDL_2_JAVA_SERVER.
 */
package com.jalmedex.capestudio.wsdlassistant.gui;

import com.jalmedex.capestudio.wsdlassistant.WSDLAssistantConstants;
import com.jalmedex.capestudio.wsdlassistant.WSDLAssistantResourceBundle;
import com.jalmedex.capestudio.wsdlassistant.WSDLAssistantUtils;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;
import com.jalmedex.tools.JDialogView;
import com.jalmedex.tools.JPanelView;
import com.jalmedex.tools.PropertyChangeValidator;
import com.jalmedex.tools.ResourceAction;
import com.jalmedex.tools.SwingToolModel;
import com.jalmedex.tools.ToolModelValidator;
import com.jalmedex.tools.ToolsFileFilter;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

public class JavaPanel extends JPanelView
{

    private static final Logger logger = LogControl.getLogger(JavaPanel.class);

    /**
     * Kept after construction because HelperJarsAction reads its simple bundle when that action is
     * created.
     */
    protected WSDLAssistantResourceBundle _resources;

    /**
     * Height and width, in pixels, given to the helper-jar dialog when HelperJarsAction first
     * builds it.
     */
    private static final int REQUIRED_HEIGHT = 300;
    private static final int REQUIRED_WIDTH = 550;

    public JavaPanel()
    {
        // Standalone test setup: no model or validators, a new chooser from createJFileChooser,
        // and the Java server generation type, which leaves out the secure-client box.
        this(null /*model*/, null, /* validator */
             null, /* propertyChangeValidator */
             WSDLAssistantUtils.getResources(), createJFileChooser(), true /* standalone */,
             "WSDL_2_JAVA_SERVER");
    }

    /**
     * @param model a <code>SwingToolModel</code> holding
     *   the parameters for this action.
     * @param validator a an object that validates a <code>ToolModel</code>.
     * @param propertyChangeValidator
     * @param resources
     * @param chooser a <code>JFileChooser</code> to use
     * as dialog
     * @param standalone
     * @param generationType
     */
    public JavaPanel(final SwingToolModel model, 
                       final ToolModelValidator validator,
                       final PropertyChangeValidator propertyChangeValidator,
                       final WSDLAssistantResourceBundle resources,
                       JFileChooser chooser, final boolean standalone,
                       String generationType)
    {
        super(model, validator, propertyChangeValidator);

        _resources = resources;
        final int space = 6;

        setLayout(new GridBagLayout());

        GridBagConstraints c = new GridBagConstraints();

        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridx = 0;
        // Each row increments gridy first, so -1 puts the application name on row 0.
        c.gridy = -1;
        c.gridwidth = 1;
        c.weightx = 1;
        c.insets = new Insets(space, space, space, space);


      // Application name
      JLabel namelabel = createJLabel(resources.getResourceString("APPLICATION_NAME_LABEL"));
      namelabel.setAlignmentY(.5f);
      c.gridx = 0;
      c.weightx = 0;
      c.gridy++;
      add(namelabel, c);
      // With a model, the field starts from its APPLICATION_NAME value; with no model, null is
      // passed as the initial text.
      JTextField applicationName = createJTextField("APPLICATION_NAME",
              model == null ? null : (String) model.get("APPLICATION_NAME"));
      applicationName.setToolTipText(resources.getResourceString("APPLICATION_NAME_TIP"));
      // The label was added with gridwidth 1; from here gridwidth stays REMAINDER for later
      // components, except the package label below, which is reset to 1.
      c.gridwidth = GridBagConstraints.REMAINDER;
      c.gridx = 1;
      c.weightx = 1;
      add(applicationName, c);

      // Java package name for generated code
      JLabel packlabel = createJLabel(resources.getResourceString("JAVA_PACKAGE_LABEL"));
      packlabel.setAlignmentY(.5f);
      c.gridx = 0;
      c.weightx = 0;
      c.gridy++;
      // Set back to 1 because the previous field left gridwidth at REMAINDER; this keeps the label
      // in column 0 only and leaves column 1 for the package field.
      c.gridwidth = 1;
      add(packlabel, c);
      JTextField javaPackage = createJTextField("JAVA_PACKAGE");
      javaPackage.setToolTipText(resources.getResourceString("JAVA_PACKAGE_TIP"));
      c.gridwidth = GridBagConstraints.REMAINDER;
      c.gridx = 1;
      c.weightx = 1;
      add(javaPackage, c);

      JCheckBox insertTestData = createJCheckBox(new ResourceAction("INSERT_TEST_DATA", resources.getSimpleBundle()), false);
      // The check box goes to column 0 with gridwidth still REMAINDER, so it spans the full row.
      c.gridx = 0;
      c.gridy++;
      add(insertTestData, c);

      // generationType must be non-null, since equals is called on it. Any other value, such as
      // WSDL_2_JAVA_SERVER, leaves out the secure-client box, and the filler then sits one row
      // higher.
      if (generationType.equals("WSDL_2_JAVA_CLIENT"))
      {
        // Security switch.
        JCheckBox secureSwitch = createJCheckBox(new ResourceAction("SECURE_CLIENT", resources.getSimpleBundle()), false);
        c.gridy++;
        add(secureSwitch, c);
      }

      // The filler keeps gridx 0 and REMAINDER width from the rows above and takes all spare
      // vertical space through weighty 1, keeping the rows above at the top.
      c.gridy++;
      c.weighty = 1;
      c.gridheight = GridBagConstraints.REMAINDER;
      add(new JPanel(), c);
    }


    /**
     * Delegates to the inherited two-argument getString with File.pathSeparatorChar, which is ':'
     * on Unix and ';' on Windows; HelperJarsAction uses it to store HELPER_JARS as one string.
     */
    public String getString(Object[] files)
    {
      return getString(files,File.pathSeparatorChar);
    }



    private void setNonEditable(JTextComponent component) 
    {
      // Makes the component read-only and gives it the shared non-editable background color.
      component.setEditable(false);
      component.setBackground(WSDLAssistantConstants.NON_EDITABLE_COLOR);
    }



    /**
     * Action for choosing helper jars; it holds the owning panel so it can reach that panel's
     * model, its bundle and the given file chooser.
     */
    private static class HelperJarsAction extends ResourceAction
    {
      private JFrame parent;
      /**
       * Created on the first actionPerformed and reused on later calls, so the chooser settings
       * and the lister are built only once.
       */
      private JDialogView dialog;
      private JFileChooser chooser;
  	  private final JavaPanel javaPanel;

      private HelperJarsAction(final JavaPanel javaPanel, JFileChooser chooser)
      {
        super("BROWSE_HELPER_JARS_ACTION", javaPanel._resources.getSimpleBundle());

		this.javaPanel = javaPanel;

        this.chooser = chooser;

        parent = (JFrame) SwingUtilities.getAncestorOfClass(JFrame.class, parent);
      }

      public void actionPerformed(ActionEvent e)
      {
        // First call only: sets the chooser to pick several files at once, filtered to jar files,
        // and wraps a file lister for that chooser in a dialog bound to the panel's model.
        if (dialog == null)
        {
          chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
          chooser.setMultiSelectionEnabled(true);
          chooser.setFileFilter(new ToolsFileFilter("jar"));
          chooser.setDialogTitle(resources.getString("HELPER_JARS_TITLE"));

          JPanelView panel = new JPanelView();
          panel.setLayout(new BorderLayout());
          JComponent list = (JComponent)panel.createFileLister("BROWSE_HELPER_JARS_LIST_LABEL",
                                                               chooser,
                                                               false);

          list.setToolTipText(resources.getString("BROWSE_HELPER_JARS_LIST_TIP"));
          panel.add(list, BorderLayout.CENTER);

          dialog = new JDialogView(parent,
                              panel,
                              javaPanel.model,
                              resources.getString("BROWSE_HELPER_JARS_TITLE"));

          dialog.setResizable(true);
          // Starts at 550 by 300 from the class constants; setResizable above lets the user change
          // it later.
          dialog.setSize(new Dimension(REQUIRED_WIDTH, REQUIRED_HEIGHT));

        }
        dialog.setVisible(true);

        // After setVisible returns, the HELPER_JARS entry, read from the model as an array, is
        // replaced by the single path-separated string that getString builds from it.
        javaPanel.model.set("HELPER_JARS", javaPanel.getString((Object[])javaPanel.model.get("HELPER_JARS")));
      }

    }

  
  /**
   * Test driver that shows a standalone panel in its own frame, disposed on close.
   */
  public static void main(String[] args)
  {

    JFrame f = new JFrame(JavaPanel.class.getName());
    f.setContentPane(new JavaPanel());
    f.pack();
    f.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    f.setVisible(true);
  }
}

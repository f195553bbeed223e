package com.jalmedex.capestudio.xsltmapper.gui.OpenWizard;

import com.jalmedex.capestudio.uddibrowser.client.RequiredServiceInfo;
import com.jalmedex.capestudio.xsltmapper.gui.CC_MsgBox;
import com.jalmedex.capestudio.xsltmapper.gui.CapeStudioLive;
import com.jalmedex.capestudio.xsltmapper.gui.MainFrame;
import com.jalmedex.capestudio.xsltmapper.xml.ErrorAdapter;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * Wizard dialog that handles its own button actions. Nearly every setting comes in a source and a
 * result form, kept in parallel fields.
 */
public class CC_OpenWizard extends JDialog implements ActionListener
{
  /**
   * Prefixes for fatal-error text. str3 is used only by SourceErrorAdapter and str4 only by
   * ResultErrorAdapter. Each message is shown as the prefix, a line break, then the parser's text.
   */
  String str3 = "Error creating source tree DOM as follows:";
  String str4 = "Error creating result tree DOM as follows:";

  JPanel jPanel129 = new JPanel();
  JPanel jPanel130 = new JPanel();
  JPanel jPanel131 = new JPanel();


  JTextField jTextField16 = new JTextField();
  JTextField jTextField17 = new JTextField();
  JButton jButton_Cancel9 = new JButton();
  BorderLayout borderLayout314 = new BorderLayout();
  BorderLayout borderLayout315 = new BorderLayout();
  JPanel jPanel_step5_WSDL_XSD = new JPanel();
  BorderLayout borderLayout2220 = new BorderLayout();
  BorderLayout borderLayout2221 = new BorderLayout();
  BorderLayout borderLayout2222 = new BorderLayout();
  JLabel jLabel23 = new JLabel();
  BorderLayout borderLayout2223 = new BorderLayout();
  BorderLayout borderLayout2224 = new BorderLayout();
  JLabel jLabel24 = new JLabel();
  JLabel jLabel25 = new JLabel();
  BorderLayout borderLayout2225 = new BorderLayout();
  JPanel jPanel318 = new JPanel();
  JPanel jPanel_TOP9 = new JPanel();
  JButton jButton_FinishXSD3 = new JButton();
  BorderLayout borderLayout2113 = new BorderLayout();
  JPanel jPanel216 = new JPanel();
  JPanel jPanel217 = new JPanel();
  JPanel jPanel220 = new JPanel();
  BorderLayout borderLayout1116 = new BorderLayout();
  JPanel jPanel221 = new JPanel();
  BorderLayout borderLayout1117 = new BorderLayout();
  BorderLayout borderLayout1118 = new BorderLayout();
  BorderLayout borderLayout1119 = new BorderLayout();
  JPanel jPanel132 = new JPanel();
  JLabel jLabel_TOP9 = new JLabel();
  JPanel jPanel133 = new JPanel();
  JLabel jLabel120 = new JLabel();
  JLabel jLabel121 = new JLabel();
  JPanel jPanel1212 = new JPanel();
  JLabel jLabel_Picture3 = new JLabel();
  JPanel jPanel_CANCEL9 = new JPanel();
  GridLayout gridLayout5 = new GridLayout();
  JTextField jTextField20 = new JTextField();
  JTextField jTextField21 = new JTextField();
  JTextField jTextField22 = new JTextField();
  JPanel jPanel1120 = new JPanel();
  JButton jButton_Back9 = new JButton();
  JPanel jPanel1121 = new JPanel();
  JPanel jPanel1122 = new JPanel();
  JPanel jPanel1123 = new JPanel();
  JPanel jPanel1124 = new JPanel();
  JPanel jPanel_CENTER9 = new JPanel();
  JPanel jPanel_NEXT9 = new JPanel();
  JPanel jPanel_BOTTOM9 = new JPanel();
  BorderLayout borderLayout230 = new BorderLayout();
  JLabel jLabel26 = new JLabel();
  JLabel jLabel27 = new JLabel();
  BorderLayout borderLayout2112 = new BorderLayout();
  BorderLayout borderLayout2114 = new BorderLayout();
  BorderLayout borderLayout2115 = new BorderLayout();
  BorderLayout borderLayout2116 = new BorderLayout();
  JPanel jPanel223 = new JPanel();
  JPanel jPanel224 = new JPanel();
  JTextField jTextField18 = new JTextField();
  JTextField jTextField19 = new JTextField();
  JPanel jPanel1118 = new JPanel();
  JPanel jPanel1125 = new JPanel();
  JPanel jPanel1126 = new JPanel();
  JPanel jPanel1127 = new JPanel();
  JPanel jPanel1128 = new JPanel();
  JPanel jPanel52 = new JPanel();
  BorderLayout borderLayout40 = new BorderLayout();
  BorderLayout borderLayout41 = new BorderLayout();
  JPanel jPanel54 = new JPanel();
  JPanel jPanel56 = new JPanel();
  BorderLayout borderLayout42 = new BorderLayout();
  JPanel jPanel57 = new JPanel();
  JPanel jPanel60 = new JPanel();
  BorderLayout borderLayout43 = new BorderLayout();
  JPanel jPanel62 = new JPanel();
  BorderLayout borderLayout44 = new BorderLayout();
  JPanel jPanel63 = new JPanel();
  BorderLayout borderLayout45 = new BorderLayout();
  JPanel jPanel65 = new JPanel();
  BorderLayout borderLayout46 = new BorderLayout();
  JPanel jPanel70 = new JPanel();
  BorderLayout borderLayout47 = new BorderLayout();
  JPanel jPanel72 = new JPanel();
  JPanel jPanel74 = new JPanel();
  BorderLayout borderLayout48 = new BorderLayout();
  BorderLayout borderLayout49 = new BorderLayout();
  JPanel jPanel76 = new JPanel();
  BorderLayout borderLayout50 = new BorderLayout();
  JPanel jPanel78 = new JPanel();
  BorderLayout borderLayout51 = new BorderLayout();
  JPanel jPanel82 = new JPanel();
  BorderLayout borderLayout52 = new BorderLayout();
  JPanel jPanel84 = new JPanel();
  BorderLayout borderLayout53 = new BorderLayout();
  JPanel jPanel86 = new JPanel();
  BorderLayout borderLayout54 = new BorderLayout();
  JPanel jPanel87 = new JPanel();
  JPanel jPanel88 = new JPanel();
  BorderLayout borderLayout55 = new BorderLayout();
  BorderLayout borderLayout56 = new BorderLayout();
  JPanel jPanel91 = new JPanel();
  BorderLayout borderLayout57 = new BorderLayout();
  JPanel jPanel93 = new JPanel();
  BorderLayout borderLayout58 = new BorderLayout();
  JPanel jPanel95 = new JPanel();
  BorderLayout borderLayout59 = new BorderLayout();
  JPanel jPanel96 = new JPanel();
  JPanel jPanel97 = new JPanel();
  BorderLayout borderLayout60 = new BorderLayout();
  BorderLayout borderLayout61 = new BorderLayout();
  JPanel jPanel98 = new JPanel();
  BorderLayout borderLayout62 = new BorderLayout();
  JPanel jPanel100 = new JPanel();
  JPanel jPanel102 = new JPanel();
  BorderLayout borderLayout63 = new BorderLayout();
  JLabel jLabel28 = new JLabel();
  JPanel jPanel103 = new JPanel();
  JPanel jPanel104 = new JPanel();
  JPanel jPanel105 = new JPanel();
  JPanel jPanel108 = new JPanel();
  BorderLayout borderLayout64 = new BorderLayout();
  JLabel jLabel29 = new JLabel();
  JPanel jPanel109 = new JPanel();
  JPanel jPanel134 = new JPanel();
  JPanel jPanel135 = new JPanel();
  JPanel jPanel136 = new JPanel();
  JPanel jPanel137 = new JPanel();
  JPanel jPanel138 = new JPanel();
  JPanel jPanel139 = new JPanel();
  BorderLayout borderLayout65 = new BorderLayout();
  JPanel jPanel142 = new JPanel();
  BorderLayout borderLayout66 = new BorderLayout();
  JPanel jPanel144 = new JPanel();
  JPanel jPanel146 = new JPanel();
  BorderLayout borderLayout67 = new BorderLayout();
  JPanel jPanel147 = new JPanel();
  JPanel jPanel148 = new JPanel();
  JPanel jPanel149 = new JPanel();
  JLabel jLabel30 = new JLabel();
  JPanel jPanel150 = new JPanel();
  BorderLayout borderLayout68 = new BorderLayout();
  JPanel jPanel151 = new JPanel();
  JPanel jPanel152 = new JPanel();
  JPanel jPanel153 = new JPanel();
  JLabel jLabel31 = new JLabel();
  JPanel jPanel154 = new JPanel();
  BorderLayout borderLayout69 = new BorderLayout();
  JTextField jTextField23 = new JTextField();
  JPanel jPanel155 = new JPanel();
  JPanel jPanel156 = new JPanel();
  JPanel jPanel157 = new JPanel();
  BorderLayout borderLayout70 = new BorderLayout();
  JPanel jPanel158 = new JPanel();
  JPanel jPanel159 = new JPanel();
  JTextField jTextField24 = new JTextField();
  FlowLayout flowLayout1 = new FlowLayout();
  FlowLayout flowLayout2 = new FlowLayout();
  BorderLayout borderLayout71 = new BorderLayout();
  JPanel jPanel162 = new JPanel();
  BorderLayout borderLayout72 = new BorderLayout();
  JPanel jPanel164 = new JPanel();
  JPanel jPanel166 = new JPanel();
  BorderLayout borderLayout73 = new BorderLayout();
  JPanel jPanel167 = new JPanel();
  JPanel jPanel168 = new JPanel();
  JPanel jPanel169 = new JPanel();
  JLabel jLabel32 = new JLabel();
  JPanel jPanel170 = new JPanel();
  BorderLayout borderLayout74 = new BorderLayout();
  JPanel jPanel171 = new JPanel();
  JPanel jPanel172 = new JPanel();
  JPanel jPanel173 = new JPanel();
  JLabel jLabel33 = new JLabel();
  JPanel jPanel174 = new JPanel();
  JPanel jPanel175 = new JPanel();
  JPanel jPanel176 = new JPanel();
  BorderLayout borderLayout75 = new BorderLayout();
  JPanel jPanel177 = new JPanel();
  JPanel jPanel178 = new JPanel();
  JTextField jTextField25 = new JTextField();
  JPanel jPanel179 = new JPanel();
  BorderLayout borderLayout76 = new BorderLayout();
  JPanel jPanel182 = new JPanel();
  BorderLayout borderLayout77 = new BorderLayout();
  JPanel jPanel184 = new JPanel();
  JPanel jPanel186 = new JPanel();
  BorderLayout borderLayout78 = new BorderLayout();
  JPanel jPanel187 = new JPanel();
  JPanel jPanel188 = new JPanel();
  JPanel jPanel189 = new JPanel();
  JLabel jLabel34 = new JLabel();
  JPanel jPanel190 = new JPanel();
  BorderLayout borderLayout79 = new BorderLayout();
  JPanel jPanel191 = new JPanel();
  JPanel jPanel192 = new JPanel();
  JTextField jTextField26 = new JTextField();
  JPanel jPanel193 = new JPanel();
  JPanel jPanel194 = new JPanel();
  BorderLayout borderLayout80 = new BorderLayout();
  JPanel jPanel195 = new JPanel();
  JPanel jPanel196 = new JPanel();
  JPanel jPanel197 = new JPanel();
  JLabel jLabel35 = new JLabel();
  JPanel jPanel198 = new JPanel();
  JPanel jPanel199 = new JPanel();

  /**
   * Both flags start false and are not changed in the constructor.
   */
  boolean boolStep2Combo = false;
  boolean boolCombo1  = false;

  /**
   * Source and result selections start as null. Nothing in the constructor assigns them, so code
   * that reads them before they are set gets null.
   */
  ArrayList sourceXSDrootElement = null;
  ArrayList resultXSDrootElement = null;
  String sourceWSDLbinding = null;
  String resultWSDLbinding = null;
  ArrayList sourceWSDLoperation = null;
  ArrayList resultWSDLoperation = null;

  /**
   * Service info for each side, null until assigned.
   */
  RequiredServiceInfo sourceUDDIServiceInfo = null;
  RequiredServiceInfo resultUDDIServiceInfo = null;

  /**
   * Instance ints, so both are 0 until assigned.
   */
  int sourceMessageType, resultMessageType;

  /**
   * Inner (non-static) class, so it can use the enclosing dialog as the message box owner and read
   * str3. Warnings are only logged, at level 4. Fatal errors show a box to the user first and then
   * log at level 3.
   */
  class SourceErrorAdapter extends ErrorAdapter {
    public void onWarning(String msg) {
      CapeStudioLive.GenerateLogInfo( null, "Open Wizard Source Error Adapter", msg, 4);
    }

    public void onFatalError(String msg) {
      CC_MsgBox mb = new CC_MsgBox(CC_OpenWizard.this);
      // The box is owned by this dialog rather than the main frame, so it stacks over the wizard.
      mb.Show(CapeStudioLive.strInternalError, str3 + " \n" + msg, 12 );

      CapeStudioLive.GenerateLogInfo( null, "Open Wizard source error adapter", msg, 3);
      // Do nothing as the user has already been notified.
    }
  }

  /**
   * Mirror of SourceErrorAdapter for the result side. It differs only in the str4 prefix and the
   * log label, so changes to one usually belong in the other.
   */
  class ResultErrorAdapter extends ErrorAdapter {
    public void onWarning(String msg) {
      CapeStudioLive.GenerateLogInfo( null, "Open Wizard Result Error Adapter", msg, 4);
    }

    public void onFatalError(String msg) {
      CC_MsgBox mb = new CC_MsgBox(CC_OpenWizard.this);
      mb.Show(CapeStudioLive.strInternalError, str4 + "\n" + msg, 12 );

      CapeStudioLive.GenerateLogInfo( null, "Open Wizard Result Error Adapter", msg, 3);
      // Do Nothing as the user has already been notified.
    }
  }

  /**
   * One adapter per side, created when the dialog is constructed. These field initializers run
   * after super returns and before the constructor body, so both exist before jbInit runs.
   */
  SourceErrorAdapter sourceErrorAdapter = new SourceErrorAdapter();
  ResultErrorAdapter resultErrorAdapter = new ResultErrorAdapter();

  BorderLayout borderLayout81 = new BorderLayout();
  JPanel jPanel200 = new JPanel();
  JLabel jLabel36 = new JLabel();
  BorderLayout borderLayout82 = new BorderLayout();
  JPanel jPanel201 = new JPanel();
  JLabel jLabel37 = new JLabel();
  BorderLayout borderLayout83 = new BorderLayout();
  JPanel jPanel202 = new JPanel();
  JLabel jLabel38 = new JLabel();
  BorderLayout borderLayout84 = new BorderLayout();
  JPanel jPanel203 = new JPanel();
  JLabel jLabel39 = new JLabel();
  JPanel jPanel204 = new JPanel();
  BorderLayout borderLayout85 = new BorderLayout();
  JPanel jPanel205 = new JPanel();
  BorderLayout borderLayout86 = new BorderLayout();
  JPanel jPanel209 = new JPanel();
  BorderLayout borderLayout87 = new BorderLayout();
  JPanel jPanel225 = new JPanel();
  JLabel jLabel40 = new JLabel();
  BorderLayout borderLayout88 = new BorderLayout();
  JPanel jPanel231 = new JPanel();
  BorderLayout borderLayout89 = new BorderLayout();
  JRadioButton jRadioButton_Source_File = new JRadioButton();
  ButtonGroup buttonGroup3 = new ButtonGroup();
  JPanel jPanel233 = new JPanel();
  BorderLayout borderLayout90 = new BorderLayout();
  JRadioButton jRadioButton_Source_URL = new JRadioButton();
  JTextField jTextField_Source_URL = new JTextField();
  JRadioButton jRadioButton_Source_File1 = new JRadioButton();
  JPanel jPanel2214 = new JPanel();

  JRadioButton jRadioButton_Source_URL1 = new JRadioButton();
  JLabel jLabel41 = new JLabel();
  JPanel jPanel2010 = new JPanel();
  BorderLayout borderLayout91 = new BorderLayout();
  JPanel jPanel2014 = new JPanel();
  JPanel jPanel2015 = new JPanel();

  JTextField jTextField_Source_URL1 = new JTextField();
  JPanel jPanel234 = new JPanel();
  JPanel jPanel236 = new JPanel();
  BorderLayout borderLayout810 = new BorderLayout();
  BorderLayout borderLayout811 = new BorderLayout();
  BorderLayout borderLayout812 = new BorderLayout();
  BorderLayout borderLayout813 = new BorderLayout();
  BorderLayout borderLayout814 = new BorderLayout();
  ButtonGroup buttonGroup4 = new ButtonGroup();
  /**
   * Kept alongside the owner passed to super so the dialog can reach MainFrame members without
   * casting getOwner().
   */
  MainFrame parent;
  JButton jButton_UDDI = new JButton();

  JButton jButton_UDDI1 = new JButton();
  JPanel jPanel240 = new JPanel();
  BorderLayout borderLayout93 = new BorderLayout();
  JPanel jPanel241 = new JPanel();
  BorderLayout borderLayout94 = new BorderLayout();
  Border border1;
  Border border2;
  BorderLayout borderLayout97 = new BorderLayout();
  Border border3;
  Border border4;
  TitledBorder titledBorder1;
  Border border5;
  TitledBorder titledBorder2;
  JLabel jLabel42 = new JLabel();
  JPanel jPanel246 = new JPanel();
  JLabel jLabel43 = new JLabel();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  Border border6;
  Border border7;
  Border border8;
  Border border9;
  Border border10;
  Border border11;
  TitledBorder titledBorder3;
  Border border12;
  TitledBorder titledBorder4;
  JLabel jLabel44 = new JLabel();
  JPanel jPanel50 = new JPanel();
  JLabel jLabel45 = new JLabel();
  GridBagLayout gridBagLayout2 = new GridBagLayout();

  Border border13;
  Border border14;
  Border border15;
  Border border16;
  Border border17;


  /**
   * Builds the dialog owned by the main frame. The frame must be non-null: super accepts a null
   * owner, but the positioning step would then throw, and the catch below only logs it.
   */
  public CC_OpenWizard(MainFrame parent, File srcCurrentDir)
  {
                super( parent );
                this.parent = parent;
                // Turns on window-event delivery to this dialog before any component exists, so
                // window events reach processWindowEvent even when no listener is registered.
                enableEvents(AWTEvent.WINDOW_EVENT_MASK);

                // All init steps share one catch. If any step throws, the exception is logged at
                // level 1, every later step is skipped, and the constructor still returns a usable
                // object. Reordering these calls changes which steps still run after a failure.
                try
                {
                  jbInit();
                  InitResources();
                  InitCommonResources();
                  // Positioning runs last, so it happens only when every init step succeeded. It
                  // offsets the dialog 20 pixels right and down from the frame's top-left corner.
                  // For example, a frame at (100, 50) puts the dialog at (120, 70).
                  Point pnt = parent.getLocation();
                  setLocation( 20 + pnt.x, 20 + pnt.y );
                }
                catch(Exception e)
                {
                  CapeStudioLive.GenerateLogInfo( e, "Exception during Open Wizard Init", null, 1);
                }
 }

}

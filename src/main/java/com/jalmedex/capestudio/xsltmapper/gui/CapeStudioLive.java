/*
 * Holds the XSLT mapper's shared global state in static fields: localized fonts and message
 * strings, padding borders, system properties, template collections, and references such as the
 * rules manager and schema walker. A static initializer loads the resource bundle when the class
 * is first used. Init must then run to build the borders, read system properties, resolve the home
 * directory and set DynamicMenu's recent-files path. The class also finds a file's text encoding
 * by trying UTF-16, UTF-8 and US-ASCII in turn, routes messages to named loggers by level, and
 * lets CleanAllStatic drop the shared collections.
 */
package com.jalmedex.capestudio.xsltmapper.gui;

import com.jalmedex.capestudio.common.gui.resource.CommonResourceBundle;
import com.jalmedex.capestudio.common.gui.resource.CommonResourceDefaults;
import com.jalmedex.capestudio.common.gui.util.ComponentUtils;
import com.jalmedex.capestudio.common.gui.util.UIManagerProperties;
import com.jalmedex.capestudio.common.launcher.LauncherCallBack;
import com.jalmedex.capestudio.common.util.PropertyUtils;
import com.jalmedex.capestudio.xsltmapper.domwalker.SchemaWalker;
import com.jalmedex.capestudio.xsltmapper.rules.RulesManager;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.Color;
import java.awt.Font;
import java.awt.print.PageFormat;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

public class CapeStudioLive {

    /**
     * Null when the bundle cannot be found for the default locale; CheckResourceFile turns that
     * state into a fatal exception.
     */
    public static ResourceBundle  resources=null;
    public static Font resourcesFont=null;
    public static Font resourcesBigFont=null;
    public static Font resourcesMediumFont=null;
    /**
     * These English defaults survive only if the lookup or the font-size parse fails before the
     * matching getString assignment in the static block.
     */
    public static String strError="Error";
    public static String strInternalError="Internal Error";
    public static String strGeneralError="General Error";
    public static String strApplicationError="Application Error";
    public static String strWarning="Warning";
    public static String strSelectItemToProceed="Select an Item to Proceed";
    public static boolean schemaInUse = false;

    public static CommonResourceBundle resourceBundle= null;

    // ********* PAY ATTENTION!!! Please update Evaluation version!!!
    public static boolean boolEvaluation=true;

    public static LauncherCallBack project = null;

    public static RulesManager rulesManager = null;

    public static SchemaWalker schemaWalker = null;

    public static PageFormat defaultXSLTpageFormat = null;

    public static Vector vectorTemplates = new Vector();

    public static Hashtable hashTemplates = new Hashtable();

    public static String titleSeparator = null;

    public static String logHeader = null;

    public static final int LOG_JAVA_EXCEPTION = 1;
    public static final int LOG_MAPPER_EXCEPTION = 2;

    public static final int LOG_ERROR = 3;
    public static final int LOG_WARNING = 4;
    public static final int LOG_INFO = 5;

    public static Color infoColor=new Color(255, 255, 255);

    public static String systemUserHome = null;
    public static String systemFileSeparator = null;
    public static String systemLineSeparator = null;

    public static Border border_TLBR=null;
    public static Border border_T=null;
    public static Border border_TL=null;
    public static Border border_TLB=null;
    public static Border border_LR=null;
    public static Border border_B=null;
    public static Border border_L=null;
    public static Border border_R=null;
    public static Border border_TB=null;
    public static Border border_TLR=null;
    public static Border border_LBR=null;
    public static Border border_BR=null;
    public static Border border_XSLT=null;


    public static String strCShomeDIR = null;

    // Load the localized resources: fonts and common message strings
    static {
        UIManagerProperties.init();
        try {
            resources = ResourceBundle.getBundle("capestudio_xsltmapper_resources", Locale.getDefault());
            try {
                // All three sizes come from one base: with APPLICATION.GUI.FONT.SIZE 12, the plain
                // font is 12, the medium bold font 14 and the big bold font 16 (style 0 is
                // Font.PLAIN, 1 is Font.BOLD). A non-numeric size skips every message string and
                // goes to the fallback below.
                int fontSize = Integer.parseInt(resources.getString("APPLICATION.GUI.FONT.SIZE"));
                resourcesFont = new Font(resources.getString("APPLICATION.GUI.FONT.NAME"), 0, fontSize);
                resourcesBigFont = new Font(resources.getString("APPLICATION.GUI.FONT.NAME"), 1, fontSize + 4);
                resourcesMediumFont = new Font(resources.getString("APPLICATION.GUI.FONT.NAME"), 1, fontSize + 2);
                strError = resources.getString("COMMON.strError");
                strInternalError = resources.getString("COMMON.strInternalError");
                strGeneralError = resources.getString("COMMON.strGeneralError");
                strApplicationError = resources.getString("COMMON.strApplicationError");
                strWarning = resources.getString("COMMON.strWarning");
                strSelectItemToProceed = resources.getString("COMMON.strSelectItemToProceed");
            } catch (Exception e) {
                // Fall back to default fonts
                resourcesFont = new Font("Dialog", 0, 12);
                // In the fallback the medium font is plain rather than bold, and any message
                // strings assigned before the failure keep their localized values.
                resourcesMediumFont = new Font("Dialog", 0, 12);
                resourcesBigFont = new Font("Dialog", 1, 16);
            }
        } catch (MissingResourceException mre) {
            // Only resources and resourcesFont are cleared here; the medium and big fonts were
            // never assigned and stay null, a state CheckResourceFile detects through resources.
            System.err.println("capestudio_xsltmapper_resources.properties file not found!");
            resources = null;
            resourcesFont = null;
        }
    }

    public static void CheckResourceFile() throws Exception {
        if(CapeStudioLive.resources==null) throw new Exception(" CapeStudio XSLT Mapper: Fatal Error - File capestudio_xsltmapper_resources.properties not found! The application will exit.");
    }

    public static void Init(){
        // Arguments are the top, left, bottom and right insets in pixels, so each border pads 8
        // only on the sides given, and border_XSLT pads 3 above and below.
        border_TLBR=BorderFactory.createEmptyBorder(8, 8, 8, 8);
        border_T=BorderFactory.createEmptyBorder(8, 0, 0, 0);
        border_TL=BorderFactory.createEmptyBorder(8, 8, 0, 0);
        border_TLB=BorderFactory.createEmptyBorder(8, 8, 8, 0);
        border_LR=BorderFactory.createEmptyBorder(0, 8, 0, 8);
        border_B=BorderFactory.createEmptyBorder(0, 0, 8, 0);
        border_L=BorderFactory.createEmptyBorder(0, 8, 0, 0);
        border_R=BorderFactory.createEmptyBorder(0, 0, 0, 8);
        border_TB=BorderFactory.createEmptyBorder(8, 0, 8, 0);
        border_TLR=BorderFactory.createEmptyBorder(8, 8, 0, 8);
        border_LBR=BorderFactory.createEmptyBorder(0, 8, 8, 8);
        border_BR=BorderFactory.createEmptyBorder(0, 0, 8, 8);
        border_XSLT=BorderFactory.createEmptyBorder(3, 0, 3, 0);
        titleSeparator="--------------------------------------------------------------------------------";
        logHeader="==================== LOG START =================================";

        systemUserHome = System.getProperty("user.home");
        systemFileSeparator = System.getProperty("file.separator");
        systemLineSeparator = System.getProperty("line.separator");

        strCShomeDIR = PropertyUtils.getCSHome();

        // Depends on strCShomeDIR being set just above; the result, such as
        // <home>/conf/CapeStudio_RecentUsedFiles.txt, is the path DynamicMenu saves and reads, so
        // Init must run before either call.
        DynamicMenu.recentFilesStore = strCShomeDIR + systemFileSeparator + "conf" + systemFileSeparator + DynamicMenu.recentFilesStoreName;


        ComponentUtils.setLookAndFeel();


        // The shared bundle handle has to exist before the color lookup below, which passes
        // CommonResourceDefaults.COLOR_INFO as its default.
        CapeStudioLive.resourceBundle = CommonResourceBundle.getHandle();

        CapeStudioLive.infoColor = CapeStudioLive.resourceBundle.getResourceColor("COLOR_INFO", CommonResourceDefaults.COLOR_INFO);

    }

    public static String[] supportedEncoding = { "UTF-16", "UTF-8", "US-ASCII" };
    /**
     * Holds the lowest encoding index that has decoded a file; defaultEncoding is what GetEncoding
     * restores when the value leaves the 0..2 range.
     */
    static int whichEncoding = 2; // Default as US-ASCII
    static int defaultEncoding = 2;

    public static String GetEncoding() {
        // With three entries, any index outside 0..2 is reset, so the method returns "US-ASCII".
        if( (whichEncoding < 0) || (whichEncoding > supportedEncoding.length - 1) ) whichEncoding = defaultEncoding;
        return CapeStudioLive.supportedEncoding[whichEncoding];
    }

    static void SetEncoding(int enc) {
        // Only ever lowers the index: starting at 2, a file decoded as UTF-8 (1) sets it to 1, and
        // a later US-ASCII file (2) leaves it at 1.
        if( enc < whichEncoding ) whichEncoding = enc;
    }

    /**
     * Reads the whole file as UTF-8, sized by available(); any exception, such as a missing file,
     * yields an empty string rather than null, which ReadRecentFiles tokenizes into no entries.
     */
    public static String GetFileReader(File theSelectedFile){
        try {
            FileInputStream file = new FileInputStream(theSelectedFile.getAbsolutePath());
            DataInputStream in = new DataInputStream(file);
            byte[] b = new byte[in.available()];
            in.readFully(b);
            in.close();
            return new String(b,0,b.length,"UTF-8");
        } catch (Exception e) {
            return "";
        }

    }
    /**
     * Tries the encoding at encodingIndex and, if reading throws or gives no "<", recurses with
     * the next index.
     * Returns the text starting at its first "<", or null once every index has failed.
     */
    public static String GetFileReader(File theSelectedFile, int encodingIndex) {
        int size = (int) theSelectedFile.length();
        char[] data = new char[size];
        int chars_read = 0;
        String result;
        try {
            // The decoder reports bad bytes instead of replacing them, so a wrong encoding throws
            // and sends control to the catch, which moves on to the next index.
            Reader in = new BufferedReader(
                new InputStreamReader(
                    new FileInputStream(theSelectedFile),
                    Charset.forName(CapeStudioLive.supportedEncoding[encodingIndex]).newDecoder()
                        .onMalformedInput(CodingErrorAction.REPORT)
                        .onUnmappableCharacter(CodingErrorAction.REPORT) ) );
            while( in.ready() ) {
                // Each read appends at offset chars_read and asks for at most the space left in
                // the buffer, which is sized by the file's byte length.
                chars_read += in.read(data, chars_read, size - chars_read);
            }
            in.close();

            result = new String(data, 0, chars_read);
        } catch (Exception ex) {
            // Index 3 is past the array, so the Charset lookup above throws and this check ends
            // the recursion: indexes 0, 1 and 2 fail, and index 3 returns null.
            if( encodingIndex == CapeStudioLive.supportedEncoding.length ) {
                whichEncoding = 1;  // Default is UTF-8
                return null;
            }
            return CapeStudioLive.GetFileReader(theSelectedFile, ++encodingIndex);
        }

        // Text without "<" counts as a failed read, so the next encoding is tried.
        if( result.indexOf("<") < 0 )
            return CapeStudioLive.GetFileReader(theSelectedFile, ++encodingIndex);
        // The successful index is recorded before trimming; for input "  <?xml ...>" the two
        // leading spaces are dropped.
        SetEncoding(encodingIndex);
        result= result.substring(result.indexOf("<"), result.length());
        return result;
    }


    public static void GenerateLogInfo(Exception e, String msgTitle, String msg, int logLevel){

        Logger logger = LogControl.getLogger(msgTitle);

        switch(logLevel){

            // Both exception levels log the message together with the exception, the other three
            // log only the message, and an unknown level logs nothing.
            case LOG_JAVA_EXCEPTION:
            case LOG_MAPPER_EXCEPTION:
            logger.error(msg, e);
            break;

            case LOG_ERROR:
            logger.error(msg);
            break;

            case LOG_WARNING:
            logger.warning(msg);
            break;

            case LOG_INFO:
            logger.info(msg);
            break;

            default:
            break;
        }

    }

    public static void CleanAllStatic(){
        // Afterwards the template and recent-file vectors and button groups are null, not empty,
        // so they must be reassigned before InitTemplateItems, UpdateItems or similar code uses
        // them.
        rulesManager =null;
        schemaWalker =null;
        defaultXSLTpageFormat = null;
        vectorTemplates.clear();
        vectorTemplates =null;
        hashTemplates.clear();
        hashTemplates = null;
        titleSeparator =null;
        logHeader=null;
        infoColor = null;
        DynamicMenu.vectorRecentXSLT.clear();
        DynamicMenu.vectorRecentXSLT=null;
        DynamicMenu.vectorMenuTemplates.clear();
        DynamicMenu.vectorMenuTemplates=null;
        DynamicMenu.buttonGroup_MenuRecentXSLT = null;
        DynamicMenu.buttonGroup_MenuTemplates = null;
    }
}

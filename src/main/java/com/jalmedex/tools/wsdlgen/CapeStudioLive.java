package com.jalmedex.tools.wsdlgen;

import com.jalmedex.capeconnect.wsdl.generator.config.Config;
import com.jalmedex.capeconnect.wsdl.generator.loader.ConfigClassLoader;
import com.jalmedex.capestudio.common.launcher.LauncherCallBack;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.util.Hashtable;

import javax.swing.JButton;

/**
 * State shared by the WSDL generator wizard's steps: the generation settings being built, the
 * class loader over the chosen files, the project that launched the wizard, the methods picked
 * per component file (File -> WsdlGenJavaSelected) and the wizard's Finish button.
 * WsdlGenLauncher sets them afresh for each wizard.
 */
public class CapeStudioLive {

    public static final int LOG_JAVA_EXCEPTION = 1;
    public static final int LOG_MAPPER_EXCEPTION = 2;
    public static final int LOG_ERROR = 3;
    public static final int LOG_WARNING = 4;
    public static final int LOG_INFO = 5;

    public static Config config;
    public static ConfigClassLoader configClassLoader;
    public static LauncherCallBack project;
    public static Hashtable hashJavaSelected = new Hashtable();
    public static JButton jbFinish;

    /**
     * Only the two exception levels pass e to the logger; an unknown logLevel logs nothing.
     */
    public static void GenerateLogInfo(Exception e, String msgTitle, String msg, int logLevel){

        Logger logger = LogControl.getLogger(msgTitle);

        switch(logLevel){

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
}

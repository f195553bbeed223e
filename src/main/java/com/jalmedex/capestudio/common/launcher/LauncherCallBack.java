/*
 * Contract a launcher uses to reach the project it works on. It covers files keyed by FileType,
 * project name and directory, listeners and saving, the Ant task node with its Info, the WSAR file
 * list, stored logins, the parent frame and a file checker. The methods ending in Done let a
 * launcher report that a generation, packaging or deployment step has finished.
 */
package com.jalmedex.capestudio.common.launcher;

import com.jalmedex.capestudio.common.checker.FileChecker;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Vector;

import javax.swing.JFrame;

import org.w3c.dom.Node;

public interface LauncherCallBack
{
   public String getFile(FileType type);
   public String getService();
   public void addWSDL(String wsdlFileName);
   /**
    * getFile and setFile take a single file name per FileType, while getFiles returns a raw List
    * for a type.
    */
   public void setFile(FileType type, String file);
   public void setFileSelected(FileType type, String file);
   public List getFiles(FileType type);
   public String getProjectName();
   public boolean removeFile(String name);
   public void setProjectName(String name);
   public String getProjectDirectory();
   public void setProjectDirectory(String path);
   public void addProjectListener(ProjectListener projectListener);
   public void removeProjectListener(ProjectListener projectListener);
   /**
    * Declares IOException, so callers must catch or rethrow it.
    */
   public void saveProject() throws IOException;
   public Node getTaskAntNode();
   public Info getTaskInfo();
   public Info getOldTaskInfo();
   public void addTask(Node node, Info info);
   public void addTask(Node node, Info info, boolean bommitTarget);
   public void setTask(Node node, Info info);
   public void updateTask(Node node, Info info);
   public void updateTask(Info i, Info d);
   public void updateTask(Node n, Info i, Info d);
   public void clearTask();
   public void addFileToWSAR(String file);
   public void addFilesToWSAR(String[] srcDir);
   public List getFilesInWSAR();
   public void clearFilesInWSAR();
   public JFrame getParentFrame();
   public void setParentFrame(JFrame frame);
   public void resetServiceName();
   public void addFileToCheck(File file, Object owner);
   public FileChecker getFileChecker();
   public void refresh();

   public void addLogin(String name, String login, String pw);
   /**
    * Returns a raw Vector, so callers must cast its elements themselves.
    */
   public Vector getLoginList();
   
   public String getAppName();
   public void setAppName(String name);
   
   public void wsdlGenDone();
   public void wsdlGenCorbaDone();
   
   public void packageDone();
   
   public void deployServiceDone();
   public void deployClientDone();
   
   public void javaserverGenDone();
   public void webclientGenDone();

   public String getProperty(String key);

}

package com.jalmedex.capestudio.common.launcher;

import com.jalmedex.capestudio.common.exception.CSException;

public interface Launcher
{
   /**
    * Attempt to launch the specified file.
    *
    * @param path The full path of the file.
    * @param launcherCallBack The specified launcherCallBack.
    */
   public void launch(String path, String format, LauncherCallBack launcherCallBack) throws CSException;


   /**
    * Tells whether the launch is enabled.
    *
    * @param path The full path of the file.
    * @param launcherCallBack The specified launcherCallBack.
    * @return the enabled status.
    */
   public boolean isEnabled(String path, String format, LauncherCallBack launcherCallBack);

}

/*
 * A radio-button menu item that carries a file name and a menu type, with static helpers that
 * maintain the recent-XSLT and template lists and their button groups. Recent files are saved as
 * one semicolon-joined UTF-8 string at recentFilesStore, a path CapeStudioLive.Init sets. They are
 * read back keeping only existing .xslt files. UpdateSelectedItem selects the group items whose
 * fileName matches.
 */
package com.jalmedex.capestudio.xsltmapper.gui;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButtonMenuItem;

public class DynamicMenu extends JRadioButtonMenuItem {

    private static final String filesDelimeter=";";

    public static Vector vectorRecentXSLT = new Vector();

    public static Vector vectorMenuTemplates = new Vector();

    public static ButtonGroup buttonGroup_MenuRecentXSLT = new ButtonGroup();

    public static ButtonGroup buttonGroup_MenuTemplates = new ButtonGroup();

    public static final int TYPE_RECENT_XSLT = 0;
    public static final int TYPE_TEMPLATES = 1;

    public static final int TEMPLATES_MAX = 5;
    public static final int RECENT_FILES_MAX = 5;

    public static final String recentFilesStoreName = "CapeStudio_RecentUsedFiles.txt";
    public static String recentFilesStore = null;

    public String fileName = null;
    public int type =  TYPE_RECENT_XSLT;

    public static void RemoveItem(int type, String name){

        try{

        switch(type){
            case TYPE_RECENT_XSLT:
            // Removes the first equal entry; any exception, including one from a vector nulled by
            // CleanAllStatic, is swallowed.
            vectorRecentXSLT.remove(name);
            break;

            case TYPE_TEMPLATES:
            // not implemented
            break;

        }

        }catch(Exception e){}

    }

    public static void UpdateItems(Vector vectorMenuItems, String newItem, int maxNumber){
        try{
        // The size is taken before a duplicate is removed, and index 0 is dropped only if it
        // exceeded maxNumber: 6 entries with maxNumber 5 lose the first and gain the new name,
        // staying at 6. An existing name moves to the end.
        int max = vectorMenuItems.size();
        vectorMenuItems.remove(newItem);
        if(max>maxNumber) vectorMenuItems.remove(0);
        vectorMenuItems.add(newItem);
        }catch(Exception ve){}
    }

    public static void InitTemplateItems(int maxNumber){
        vectorMenuTemplates.clear();
        int max = CapeStudioLive.vectorTemplates.size();
        // Copies at most maxNumber entries from the front: 8 templates with maxNumber 5 copy
        // indexes 0 to 4.
        if(maxNumber<max) max = maxNumber;
        for (int i=0; i<max;i++){
            vectorMenuTemplates.add(CapeStudioLive.vectorTemplates.get(i));
        }
    }

    public static void UpdateSelectedItem(int type, String name){
        if(name==null) return;
        Enumeration enumeration = null;

        switch(type){
            case TYPE_RECENT_XSLT:
            enumeration = buttonGroup_MenuRecentXSLT.getElements();
            break;

            case TYPE_TEMPLATES:
            enumeration = buttonGroup_MenuTemplates.getElements();
            break;
        }
        // A type other than the two constants selects nothing.
        if(enumeration==null) return;

        DynamicMenu dynMenu=null;
        while (enumeration.hasMoreElements()){
            // Each element is cast and its fileName compared directly, so the group must hold only
            // DynamicMenu items with a non-null fileName.
            dynMenu = (DynamicMenu)enumeration.nextElement();
            dynMenu.setSelected(false);
            if(dynMenu.fileName.equals(name)) dynMenu.setSelected(true);
        }

    }

    public static boolean SaveRecentFiles(){

        try{
            String strFileContents = "";
            int max = vectorRecentXSLT.size();
            int ii=0;
            for (ii=0;ii<max;ii++) {
                // Every path gets a trailing delimiter, e.g. "a.xslt;b.xslt;".
                strFileContents+=(String)vectorRecentXSLT.get(ii) + filesDelimeter;
            }

            // An empty list writes nothing and returns false, leaving any existing store file
            // unchanged.
            if(strFileContents.equals("")) return false;

            File ff = new File(DynamicMenu.recentFilesStore);
            Writer out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(ff), "UTF-8"));
            out.write(strFileContents);
            out.close();

            return true;

        }catch(Exception e){
            return false;
        }

    }

    public static boolean ReadRecentFiles(){

        try{
            File file = new File(DynamicMenu.recentFilesStore);
            if(!file.exists()) return false;

            // Read as UTF-8, the same encoding SaveRecentFiles writes.
            String strResult = CapeStudioLive.GetFileReader(file);
            vectorRecentXSLT.clear();
            StringTokenizer st = new StringTokenizer(strResult, filesDelimeter);
            String str=null;
            File ff=null;
            while (st.hasMoreTokens()) {
                str=st.nextToken();
                str=str.trim();
                // Trimmed tokens are kept only if they end in "xslt" or "XSLT" and name an
                // existing non-directory path, so moved or deleted files drop out.
                if(str.length()>0 && (str.endsWith("xslt")||str.endsWith("XSLT"))){
                    ff = new File(str);
                    if(ff.exists() && !ff.isDirectory()) vectorRecentXSLT.add(str);
                }
            }

            return true;

        }catch(Exception e){
            return false;
        }

    }

}

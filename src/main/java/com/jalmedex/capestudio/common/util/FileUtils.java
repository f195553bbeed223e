package com.jalmedex.capestudio.common.util;

import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedList;
import java.util.StringTokenizer;

/**
 * Utility methods for reading, writing and locating files.
 */
public class FileUtils {

    /**
     * Simple private constructor ensures that the FileUtils class
     * is non-instantiable
     */
    private FileUtils() {
    }

    /**
     * System independent convenience method for finding out if
     * a file exists.
     */
    public static boolean fileExists(String path) {
        // Returns false rather than throwing on a null path or a security failure.
        try {
            File f = new File(path);
            return f.exists();
        } catch (Exception ex) {
            logger.debug("Unable to check if file exists : " + path, ex);
            return false;
        }
    }

    /**
     * Read in a file and return a string containing its content.
     */
    public static String fileToString(String filename) throws java.io.FileNotFoundException {
        StringBuffer content = new StringBuffer();
        String slashn = "\n";
        String line = "";
        try {
            // Checks existence first so a missing file raises FileNotFoundException, which is
            // rethrown to the caller, while other errors are only logged.
            if (!fileExists(filename)) {
                throw new java.io.FileNotFoundException(filename);
            }
            BufferedReader in = new BufferedReader(new FileReader(filename));
            while ((line = in.readLine()) != null) {
                // Every line gets a "\n", so a trailing newline may need removing afterwards.
                content.append(line).append(slashn);
            }
            in.close();

            //Remove last linefeed if the last line ended with a properly line termination.
            RandomAccessFile raf = new RandomAccessFile(filename, "r");
            // Reads the last raw byte, so "a\nb" becomes "a\nb" rather than "a\nb\n".
            int length = (int) raf.length();
            // An empty file gives length 0, skipBytes(-1) skips nothing, and readByte hits end of
            // file; that error is logged and the empty content is returned.
            raf.skipBytes(length - 1);
            byte lastByte = raf.readByte();
            raf.close();

            if ((int) lastByte != '\n') {
                content.deleteCharAt(content.length()-1);
            }
        } catch (java.io.FileNotFoundException ex) {
            logger.debug("Error loading file : " + filename, ex);
            throw ex;
        } catch (Exception ex) {
            logger.error("Error loading file : " + filename, ex);
        }

        return content.toString();
    }

    /**
     * Return an inputstream to the given file
     */
    public static InputStream getInputStream(String file) {
        InputStream fis;
        try {
            //first try to load from jar
            fis = ClassLoader.getSystemResourceAsStream(file);
            if (fis != null) {
                return fis;
            }
        } catch (Exception ex) {
            logger.debug("Unable to load file " + file + " from jar.", ex);
        }

        try {
            //then try to load from given location
            fis = new FileInputStream(file);
            return fis;
        } catch (Exception ex) {
            logger.debug("Unable to load file " + file + " from base location.", ex);
        }
        // Returns null when neither source can be opened.
        return null;
    }

    /**
     * Returns the filename from a the given pathName
     * 
     * @param pathName of the file.
     * @return the filename associated with the given pathname
     */
    public static String getFileName(String pathName) {
        if (pathName == null) {
            return null;
        }
        File file = new File(pathName);
        return file.getName();
    }

    /**
     * Obtain the file name from a SAX Parser SystemIdentifier string.
     *
     * @param systemIdentifier The identifier the SAX parse uses to locate a document
     * @return the filename from the location string.
     */
    public static String getFilenameFromSystemIdentifier(String systemIdentifier) {
        String filename = "";
        if (systemIdentifier == null) {
            return filename;
        }

        //http locations
        else if (systemIdentifier.startsWith("http://") || systemIdentifier.startsWith("https://")) {
            try {
                URL url = new URL(systemIdentifier);
                //take the file component
                filename = url.getFile();
                //if file starts with / then strip it off
                if (filename.startsWith("/") && filename.length() > 1) {
                    filename = filename.substring(1, filename.length());
                }
            } catch (MalformedURLException e) {
                logger.debug("Malformed url " + systemIdentifier + " retrieved by getFilenameFromSystemIdentifier()", e);
            }
        }

       //not on disk
        else if (systemIdentifier.lastIndexOf(File.separator) == -1) {
            // Identifiers without the platform separator, including "file:" URLs on Windows, yield
            // an empty name.
            return filename;
        }

        //on disk
        else {
            //keep everything after the last separator.
            filename = systemIdentifier.substring(systemIdentifier.lastIndexOf(File.separator) + 1, systemIdentifier.length());
        }
        return filename;
    }


    /**
     * Generate a OrderedHashtable of values read from a file.
     *
     * Lines from the file are read into a Stringtokenizer.
     * The tokens must be non-null and be seperated by an
     * equal sign »=«
     *
     * @param file is the file to read.
     *
     */
    public static OrderedHashtable loadHashtableFile(String file)
            throws java.io.FileNotFoundException, java.io.IOException {
        return FileUtils.loadHashtableFile(new File(file));
    }

    /**
     * Generate a Hashtable of values read from a specified file.
     *
     * Lines from the file are read into a Stringtokenizer.
     * The tokens must be non-null and be separated by an
     * equal sign »=«
     * 
     * @param file representing the list of key value pairs.
     */
    public static OrderedHashtable loadHashtableFile(File file)
            throws java.io.FileNotFoundException, java.io.IOException {
        OrderedHashtable list = new OrderedHashtable();

        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new java.io.FileReader(file));

            String line = null;
            StringTokenizer strtok = null;

            while ((line = reader.readLine()) != null) {
                // The "=" is a delimiter, not a split point, so "a=b=c" stores a->b and drops c,
                // and empty tokens are skipped.
                strtok = new StringTokenizer(line, "=");
                //must have a value pair.
                if (strtok.countTokens() >= 2) {
                    // Lines with fewer than two tokens are ignored, and a later duplicate key
                    // replaces the earlier value.
                    list.put(strtok.nextElement(), strtok.nextElement());
                }
            }
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception ex) {
                logger.debug("Unable to close file reader.", ex);
            }
        }
        return list;
    }

    /**
     * Static method that returns the contents of a text file in a String.
     */
    public static String readTextFile(String sFile) {
        FileReader in = null;
        String strResult = new String();

        try {
            File file = new File(sFile);
            // The buffer is sized from the byte length, which is at least the character count for
            // common encodings.
            int iLength = (int) file.length();
            int iOffset = 0;
            int nread = 0;
            in = new FileReader(file);

            final char[] buffer = new char[iLength];

            // ready() can be false before end of data, which may stop reading early.
            while (in.ready()) {
                // read more data
                nread = in.read(buffer, iOffset, iLength - iOffset);

                // increment iOffset for each byte read
                iOffset += nread;
            }

            strResult = new String(buffer, 0, iOffset);

        } catch (Exception ex) {
            logger.debug("Error reading text from file : " + sFile +
                        " " + ex.getMessage());

            // try URL
            try {
                // On failure the text is retried as a URL path, so "file:/tmp/a.txt" becomes
                // "/tmp/a.txt"; a second failure returns an empty string.
                sFile = (new URL(sFile)).getFile();
                return readTextFile(sFile);
            } catch (Exception ee) {
                logger.debug("Error reading text from file : " + sFile +
                        " " + ee.getMessage());
            }
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception ex) {
                logger.debug("Unable to close file reader." + ex.getMessage());
            }
        }
        return strResult;
    }

    /**
     * Persists the provided text in a file with the provided filename.
     */
    public static void saveToFile(String filename, String text) {
        FileOutputStream outs = null;

        try {
            outs = new FileOutputStream(filename);
            // Uses the platform default encoding; errors are passed on to the caller.
            outs.write(text.getBytes());
        } catch (Exception ex) {
            logger.error("Error saving " + filename + " file", ex);
            throw new RuntimeException("Error saving " + filename + " file", ex);
        } finally {
            try {
                // If the stream never opened, outs is null and the resulting exception is caught
                // and logged.
                outs.close();
            } catch (Exception ex) {
                logger.debug("Unable to close file output stream.", ex);
            }
        }
    }

    /**
     * Replace all of the the path seperators in the given string buffer
     * with the appropriate platform's path seperators.
     *
     * @param buf The string buffer containing the file path
     */
    public static void replacePathSeperators(StringBuffer buf) {

        StringUtils.replaceText(buf, "/", File.separator);
        // Runs after "/" is replaced, so "C:" becomes "C:\" and the doubled separator is removed
        // by the next step.
        StringUtils.replaceText(buf, ":", ":" + File.separator);
        // A single pass, so three separators in a row collapse only to two.
        StringUtils.replaceText(buf, File.separator + File.separator, File.separator);
    }

    /**
     * Join the given path parts and remove the dot (.), double-dot (..),
     * duplicate path seperators and space characters from the resulting filepath
     *
     * @param strArray The path parts to be joined and cleaned up
     * @return A filepath with duplicate, double-dot (..), and dot (.) string components replaced with nothing
     */
    public static String cleanupFilepath(String[] strArray) {
        String separator = File.separator;
        StringBuffer rawAppend = new StringBuffer();
        for (int i = 0; i < strArray.length; i++) {
            if ((strArray[i] != null) && (strArray[i].length() > 0)) {
                rawAppend.append(strArray[i]);
                rawAppend.append(separator);
            }
        }
        String rawString = rawAppend.toString();

        // If the first character of the path specified is the separator,
        // it means that the path is an absolute path and must be preserved in the final cleaned up path
        boolean isAbsolute = ((rawString.length() > 0) && ((rawString.startsWith("/") || (rawString.startsWith("\\")))));

        LinkedList pathComponents = new LinkedList();
        StringTokenizer tokens = new StringTokenizer(rawString, "\\/");

        // Iterate over all the components of the path and remove the dot (.),
        // double-dot (..), and duplicate separators.
        while (tokens.hasMoreTokens()) {
            String token = tokens.nextToken().trim();

            // Components are trimmed, so " . " is dropped like ".".
            if (token.equals(".") || token.equals("")) {
                continue;
            }
            if (token.equals("..")) {
                // ".." is kept when nothing precedes it, when the previous component holds a "${"
                // token to be replaced later, or when it follows another "..". For example,
                // "a/../../b" becomes "../b".
                if ((pathComponents.size() == 0) || (((String) pathComponents.getLast()).indexOf("${") != -1) || pathComponents.getLast().equals("..")) {
                    pathComponents.add(token);
                    continue;
                }
                // Remove the previous component
                pathComponents.removeLast();
            } else {
                pathComponents.add(token);
            }
        }
        String[] pathComponentArray = (String[]) pathComponents.toArray(new String[pathComponents.size()]);

        // Now re-assemble the components back into a single string separated by the seperator
        StringBuffer cleanPath = new StringBuffer();

        if (isAbsolute) {
            cleanPath.append(separator);
        } else if (pathComponentArray.length == 0) {
            cleanPath.append(".");
        }
        for (int i = 0; i < pathComponentArray.length; i++) {
            cleanPath.append(pathComponentArray[i]);
            if (i < (pathComponentArray.length - 1)) {
                cleanPath.append(separator);
            }
        }
        return cleanPath.toString();
    }

    /**
     * Remove the dot (.), double-dot (..), duplicate path seperators
     * and space characters from the the given filepath
     *
     * @param path The filepath to be cleaned up
     * @return A filepath with duplicate, double-dot (..), and dot (.) string components replaced with nothing
     */
    public static String cleanupFilepath(String path) {
        return FileUtils.cleanupFilepath(new String[]{path});
    }

    /**
     * Resolves the passed path against the current working directory
     * if it starts with a dot, and cleans it up.
     *
     * If no file exists at the cleaned up path, the absolute form of
     * that path is returned.
     *
     * The possibility of token replacement has been considered.
     *
     */
    public static String getAbsolutePath(String path) {

        logger.debug("Getting absolute path for " + path);

        // Only paths beginning with "." are joined to user.dir; any other relative path is
        // resolved only when no file exists.
        if (path.startsWith(".")) {
            //some one gave as a relative path , so convert it to absolute path.
            //check if path is wrt to curDir
            logger.debug("Path starts from pwd, so prepend pwd");
            String userPath = System.getProperty("user.dir");
            if (!userPath.endsWith(File.separator)) {
                userPath += File.separator;
            }
            path = userPath + path;
        }

        //lastly do a lile cleanup on path
        logger.debug("Cleanup path for " + path);
        // cleanupFilepath never returns null here, and a null path already throws at startsWith.
        path = FileUtils.cleanupFilepath(path);
        if (path == null) {
            return null;
        }

        //check if path given was actually good
        File theFile = new File(path);

        // Only a path with no existing file is made absolute; an existing relative path is
        // returned as cleaned.
        if (!theFile.exists()) {
            path = theFile.getAbsoluteFile().getAbsolutePath();
        } else {
            logger.debug("File does not exist at given location " + path);
        }

        logger.debug("Returning path " + path);
        return path;
    }

    /**
     * load the given class 
     * @param className name of the class to load
     * @return loaded Class object
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (java.lang.ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    

    /**
     * The class object is cached in fileUtilsClass when the logger is created.
     */
    private static final Logger logger = LogControl.getLogger(FileUtils.fileUtilsClass == null ? (FileUtils.fileUtilsClass = loadClass("com.jalmedex.capestudio.common.util.FileUtils")) : FileUtils.fileUtilsClass);

    static Class fileUtilsClass;
}

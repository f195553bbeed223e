package com.jalmedex.capestudio.xsltmapper.util;

import com.jalmedex.capestudio.common.xml.io.DOMFile;
import com.jalmedex.capestudio.common.xml.io.XMLIOException;
import com.jalmedex.capestudio.common.xml.io.XMLOpener;
import com.jalmedex.capestudio.xsltmapper.exception.MapperException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Document;

/**
 * An Accessor for the schema directory.
 */
public class SchemaLocator {

  Hashtable namespaceMappings; //Mapping namespace url to schema file
  /**
   * System.getProperty with a default never returns null, so this holds the property value or the
   * relative path "schemas", resolved against the working directory.
   */
  String schemaDirectory = System.getProperty(SCHEMA_DIRECTORY_PROPERTY_NAME, "schemas");
  Hashtable DOMCache;

  /**
   * The system property name for the schema directory. Default is
   * "schemas" in the local directory.
   */
  final static String SCHEMA_DIRECTORY_PROPERTY_NAME = "com.jalmedex.schema.directory";

  /**
   * Ctor.
   */
  public SchemaLocator() {
    namespaceMappings = new Hashtable();
    DOMCache = new Hashtable();
    if (schemaDirectory != null) {
      scan();
    }
  }

  /**
   * Rescan the schema directory for new files.
   *
   * @throws MapperException mapping exception. Not used currently.
   */
  public void rescan() throws MapperException {
    scan();
  }

  /**
   * Get the schema directory name.
   *
   * @return the directory name, in system readable form.
   */
  public String getSchemaDirectory() {
    return schemaDirectory;
  }

  /**
   * Get a vector of namespace urls recognised by the mapper.
   *
   * @return A vector of namespace url strings.
   */
  public Vector getSupportedNamespaces() {
    Vector v = new Vector();
    Enumeration e = namespaceMappings.keys();
    while (e.hasMoreElements()) {
      v.add(e.nextElement());
    }
    return v;
  }

  /**
   * Get a DOM associated with a given namespace url.
   *
   * @param namespace the url.
   * @return The associated DOM, or null if none found.
   * @throws MapperException mapper exception. Not used currently.
   */
  public Document getDOMFromNS(String namespace) throws MapperException {
    // Cached DOMs are keyed by namespace and are never evicted, so a rescan that maps a namespace
    // to a different file still returns the DOM parsed earlier.
    if (DOMCache.containsKey(namespace)) {
      return (Document)DOMCache.get(namespace);
    }
    try {
      if (!namespaceMappings.containsKey(namespace)) {
        return null;
      }
      File f = (File)namespaceMappings.get(namespace);
      DOMFile schemaFile = XMLOpener.openDOMFile(f, 0);
      DOMCache.put(namespace, schemaFile.getDOM());
      return schemaFile.getDOM();
    }
    catch (XMLIOException e) {
      // A parse failure returns null, just like an unknown namespace, and caches nothing, so the
      // next call tries to open the file again.
      return null;
    }
  }

  /*
  * The schema directory scan method. Slightly ad hoc. First lists
  * all files in the schema directory. Then scans each file for a
  * schema tag (with or without prefix). After that, it will read the
  * targetNamespace attribute (if it hasn't received all text
  * within the schema tag, it will pull more data).
  */
  private void scan() {
    // listFiles returns null when the directory is missing or is not a directory; the mapping
    // table then stays as it was.
    File[] schemaFiles = new File(schemaDirectory).listFiles();
    if (schemaFiles == null) {
      return;
    }
    for (int i = 0; i < schemaFiles.length; i++) {
      if (schemaFiles[i].isFile()) {
        scanFileForTargetNamespace(schemaFiles[i]);
      }
    }
  }

  /*
  Holds the scan implementation. Get hold of the schema tag,
  then map its targetNamespace value to the file.
  */
  private void scanFileForTargetNamespace(File schemaFile) {
    BufferedReader reader = null;
    try {
      reader = new BufferedReader(new FileReader(schemaFile));
      String line = "";
      boolean foundSchemaTag = false;

      // Only the first schema tag in a file counts; the loop exits on the next read after it is
      // handled.
      while ((line = reader.readLine()) != null) {
        if (foundSchemaTag) {
          break;
        }
        int index = findSchemaTagIndex(line);
        if (index != -1) {
          int indexOfEndTag = -1;
          boolean foundEndTag = false;
          while (!foundEndTag) {
            indexOfEndTag = line.indexOf(">", index);
          /*
            Append the next line to get the whole tag.
          */
            if (indexOfEndTag == -1) {
              // Lines are joined with no separator, so a tag wrapped over several lines is
              // searched as one string.
              String nextLine = reader.readLine();
              if (nextLine == null) {
                // A file that ends before the schema tag's closing '>' adds no mapping.
                return;
              }
              line += nextLine;
            }
            else {
              foundEndTag = true;
              break;
            }
          }

          //delimit the schema tag.
          String schematag = line.substring(index, indexOfEndTag + 1);
          int indexOfTargetNS = schematag.indexOf("targetNamespace");
          if (indexOfTargetNS == -1) {
            //do nothing
          }
          else {
            int indexOfEquals = schematag.indexOf("=", indexOfTargetNS);
            String quoteCharacter = "\"";
            int indexOfStartQuote = 0;
            boolean isSingleQuote = false;
            // Whichever quote appears first after '=' delimits the value, e.g.
            // targetNamespace='urn:a"b' is read with single quotes as urn:a"b.
            int indexOfDoubleQuote = schematag.indexOf("\"", indexOfEquals);
            int indexOfSingleQuote = schematag.indexOf("'", indexOfEquals);
            if (indexOfDoubleQuote == -1) {
              isSingleQuote = true;
            }
            if (indexOfSingleQuote != -1) {
              if (indexOfDoubleQuote > indexOfSingleQuote) {
                isSingleQuote = true;
              }
            }
            if (isSingleQuote) {
              quoteCharacter = "'";
              indexOfStartQuote = indexOfSingleQuote;
            }
            else {
              quoteCharacter = "\"";
              indexOfStartQuote = indexOfDoubleQuote;
            }
            int indexOfEndQuote = schematag.indexOf(quoteCharacter,
                indexOfStartQuote + 1); //next quote
            String namespace = schematag.substring(indexOfStartQuote + 1,
                indexOfEndQuote);
            // A later file declaring the same namespace replaces the earlier one, in whatever
            // order listFiles returned them.
            namespaceMappings.put(namespace, schemaFile);
          }
          foundSchemaTag = true;
        }
      }
    }
    catch (Exception e) {}
    finally {
      if (reader != null) {
        try {
          reader.close();
        }
        catch (Exception e) {}
      }
    }
  }

  /*
   Performs a simple scan of the line for a "schema" tag, and returns its
   position.
   */
  private int findSchemaTagIndex(String line) {
    int index = -1;
    // Only the first '<' on the line is examined: "<schema" and "<xsd:schema" match,
    // "</xsd:schema>" is rejected by the '/' check, and "<a b:schema" is rejected because the
    // prefix holds whitespace.
    int indexOfStartBracket = line.indexOf("<");
    int indexOfSchema = line.indexOf("schema", indexOfStartBracket);
    if (indexOfSchema != -1 && indexOfStartBracket < indexOfSchema) {
      char charBeforeSchema = line.charAt(indexOfSchema - 1);
      if (charBeforeSchema == '<') {
        index = indexOfStartBracket;
      }
      else if (charBeforeSchema == ':' &&
               line.charAt(indexOfStartBracket + 1) != '/' //careful of <burble>bloo</xsd:schema>
          ) {
        String namespaceid = line.substring(indexOfStartBracket + 1,
                                            indexOfSchema - 1);
        boolean isValidToken = true;
        for (int i = 0; i < namespaceid.length(); i++) {
          if (Character.isWhitespace(namespaceid.charAt(i))) {
            isValidToken = false;
            break;
          }
        }
        if (isValidToken) {
          index = indexOfStartBracket;
        }
      }
    }
    return index;
  }
};

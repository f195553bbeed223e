package com.jalmedex.capestudio.wsdlassistant;

import com.jalmedex.capeconnect.wsdl.WSDLUtils;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;
import com.jalmedex.xml.schema.SchemaValidityException;
import com.jalmedex.xml.schema.som.Schema;
import com.jalmedex.xml.schema.som.SchemaManager;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.wsdl.Definition;
import javax.wsdl.Import;
import javax.wsdl.WSDLException;

/** The AssistantSourceResolver class resolves a WSDL/Schema URL to WSDL definition content and related schemas,
  and writes them out as a single source document.
*/
public class AssistantSourceResolver {

    /**
     * Shared by all instances; debug logging also turns on the dumping of resolved sources to temp
     * files.
     */
    private final static Logger logger = LogControl.getLogger(AssistantSourceResolver.class);

    /**
     * Schemas whose target namespace is in this set are left out of generated output. The set is
     * built once and wrapped as unmodifiable.
     */
    private static Set noGenerateNamespaces = null;
    static {
        // namespaces containing Schemas that we *don't* want to generate code from
        Set namespaces = new HashSet(11);
        // XML related NS
        namespaces.add("http://schemas.xmlsoap.org/wsdl/");
        namespaces.add("http://schemas.xmlsoap.org/soap/encoding/");
        namespaces.add("http://www.w3.org/XML/1998/namespace");
        namespaces.add("http://www.w3.org/2001/XMLSchema");
        // Cape Clear extension type NS
        namespaces.add("http://schemas.capescience.com/ext-types/jalmedex-types.xsd");
        namespaces.add("http://schemas.capescience.com/ext-types/jalmedex-corba-types.xsd");
        namespaces.add("http://schemas.capescience.com/ext-types/jalmedex-collection-types.xsd");
        noGenerateNamespaces = Collections.unmodifiableSet(namespaces);
    }

    private SchemaManager schemaManager;
    private Map definitions;

    /**
     * Creates a new AssistantSourceResolver instance.
     */
    public AssistantSourceResolver() {
        // Each resolver owns one schema manager, so schemas loaded by earlier calls stay in its
        // loaded set.
        schemaManager = SchemaManager.newInstance();
    }

    /** Loads definitions from a specified URL location and generates a WSDL source document
      containing the definitions and their schemas.
      @param uri  the URI string (or file path) to use to load a WSDL document.
      @throws AssistantException if an error occurs.
      @return the resolved source document.
    */
    public String resolveWsdl(String uri) throws AssistantException {
        // A null URI is rejected before any parsing starts.
        if (uri == null) {
            throw new AssistantException("specified WSDL URL is null");
        }
        // load from URL
        definitions = new HashMap(11);
        Definition wsdl = null;
        Collection schemas = null;
        try {
            // load the WSDL
            wsdl = WSDLUtils.parseWSDL(uri);
            logger.debug("top-level WSDL document loaded from URL: " + uri);
            
            // load the WSDL definition and any imported definitions
            loadDefinition(wsdl);
        }
        catch (WSDLException e) {
            String s = "Unable to load URL '" + uri + "' as WSDL Definition";
            logger.error(s + " : " + e);
            throw new AssistantException(s, e);
        }
            // load any schemas referenced by the definition
        try {
            // Schemas are parsed only after the definition loaded, since this step needs the
            // parsed definition.
            WSDLUtils.parseSchemas(wsdl, schemaManager);
            // The null top URL means no schema is moved to the front, so this only filters out the
            // no-generate namespaces.
            schemas = orderSchemas(schemaManager.getLoadedSchemas(), null);
        }
        catch (WSDLException e) {
            String s = "WSDLException loading schemas: " + e;
            logger.error(s);
            throw new AssistantException(s);
        }
        //  write out the WSDL and imported schemas
        Writer rslt = new StringWriter();
        AssistantSourceWriter tSrc = new AssistantSourceWriter(rslt);
        tSrc.write(definitions, schemas);

        // This check keeps the debug file from being written unless debug logging is on.
        if (logger.isDebugEnabled()) {
            // write the TransformSource to a debug file
            writeTransformSource(rslt.toString());
        }

        return rslt.toString();
    }

    /** Loads a schema from a specified URL location and generates an Assistant Schema source document.
      @param uri  the URI string (or file path) to use to load a Schema document.
      @throws AssistantException if an error occurs.
      @return the resolved source document.
    */
    public String resolveSchema(String uri) throws AssistantException {
        if (uri == null) {
            throw new AssistantException("specified Schema URL is null");
        }
        // load from URI
        try {
            // load the Schema
            schemaManager.loadSchema(null, uri);
            logger.debug("top-level Schema document loaded from URL: " + uri);
        }
        catch (SchemaValidityException e) {
            String s = "SchemaValidityException loading schemas: " + e;
            // The stack trace goes to stderr as well as the log.
            e.printStackTrace();
            logger.error(s);
            throw new AssistantException(s);
        }
        catch (IOException e){
            String s = "IOException loading schemas: " + e;
            logger.error(s);
            throw new AssistantException(s);
        }
        // The schema loaded from this URI is placed first so it leads the written document.
        Collection schemas = orderSchemas(schemaManager.getLoadedSchemas(), uri);

        //  write out Schema
        Writer rslt = new StringWriter();
        AssistantSourceWriter tSrc = new AssistantSourceWriter(rslt);
        // With no definitions, only schemas are written.
        tSrc.write(null, schemas);

        if (logger.isDebugEnabled()) {
            // write the TransformSource to a debug file
            writeTransformSource(rslt.toString());
        }

        return rslt.toString();
    }

    /**
      Adds the definition and, recursively, all its imported definitions to the definitions map,
      keyed by document base URI.
      @param def  the definition to load
    */
    private void loadDefinition(Definition def) {

        // get the Definition document base URI
        String docBaseURI = def.getDocumentBaseURI();
        logger.debug("WSDL definitions document base URI is [" + docBaseURI + "]");

        // breakout if definition has already been loaded
        if (definitions.containsKey(docBaseURI)) {
            return;
        }
        definitions.put(docBaseURI, def);

        Map imports = def.getImports();
        Iterator importsIter = imports.keySet().iterator();
        while (importsIter.hasNext()) {
            String namespace = (String) importsIter.next();
            logger.debug("imports exist for namespace [" + namespace + "]");

            // for the namespace there can be many imports
            List importsForNS = (List) imports.get(namespace);
            Iterator listIter = importsForNS.iterator();
            while (listIter.hasNext()) {
                Import imp = (Import) listIter.next();
                String locationURI = imp.getLocationURI();
                logger.debug("import locationURI is [" + locationURI + "]");

                // load imported definitions
                Definition importedDef = imp.getDefinition();
                // An import whose definition did not load is skipped quietly.
                if (importedDef != null) {
                    loadDefinition(importedDef);
                }
            }
        }
    }

    /**
      writeTransformSource
      @param source  resolved source document
    */
    private void writeTransformSource(String source) {
        try {
            // create a "csassistant" subdirectory under the temp directory
            File assistantDebugDir = new File(System.getProperty("java.io.tmpdir") + File.separator + "csassistant");
            if (!assistantDebugDir.exists()) {
                // A failure of mkdirs is not checked here; it shows up later as an IOException
                // from createTempFile.
                assistantDebugDir.mkdirs();
            }
            // create a temp file in the "csassistant" subdirectory
            File debugFile = File.createTempFile("TxSource", ".xml", assistantDebugDir);
            FileWriter fw = new FileWriter(debugFile);
            fw.write(source);
            fw.flush();
            // Close is not in a finally block, so the writer stays open if write fails.
            fw.close();
            logger.debug("wrote Transform Source to [" + debugFile.getAbsolutePath() + "]");
        }
        catch (IOException e) {
            logger.debug("IOException trying to write transformation source to file - write to log instead");
            logger.debug("Result document is:\n" + source + "\n");
        }
    }

    /**
     * Orders schemas with any schema loaded from the original URI at the start of the list.
     * Any schemas for a target namespace contained in the noGenerateNamespaces set are excluded
     * from the list.
     * @param schemas the schemas to order.
     * @param topUrl the original URL used to load schemas (assumed to be the first in the list).
     * @return a List of Schema objects ordered to place schema loaded from topUrl
     * at the start of the list.
     */
    private List orderSchemas(Collection schemas, String topUrl) {
        List orderedSchemas = new ArrayList();
        List addAfterList = new ArrayList();
        // A null or empty collection gives an empty list.
        if (schemas != null && schemas.size() > 0) {
            Iterator schemasIter = schemas.iterator();
            while (schemasIter.hasNext()) {
                Schema schema = (Schema) schemasIter.next();
                String targetNs = schema.getTargetNamespaceUri();
                String schemaLocation = schema.getSchemaLocation();
                String loadedFromLocation = schema.getLoadedFromLocation();
                logger.debug("resolved schema: targetNS='" + targetNs
                            + "' loadedFrom='" + loadedFromLocation
                            + "' location='" + schemaLocation + "'");
                // The test is exact string equality on the load location, with no normalization of
                // the URI.
                if (topUrl != null && topUrl.equals(loadedFromLocation)) {
                    logger.debug("add schema (start of list) location [" + schemaLocation
                                + "], targetNS [" + targetNs + "]");
                    orderedSchemas.add(schema);
                }
                else if (targetNs != null && noGenerateNamespaces.contains(targetNs)) {
                    logger.debug("do NOT add schema location [" + schemaLocation
                                + "], targetNS [" + targetNs + "] - target NS is a no-generate namespace");
                }
                else {
                    logger.debug("add schema location [" + schemaLocation
                                + "], targetNS [" + targetNs + "]");
                    addAfterList.add(schema);
                }
            }
        }
        orderedSchemas.addAll(addAfterList);
        return orderedSchemas;
    }

}

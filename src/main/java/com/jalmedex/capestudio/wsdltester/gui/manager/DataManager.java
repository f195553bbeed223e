/*
 * Holds the document loaded into a session and answers queries about it. loadFile opens a file
 * and, for content types 0 to 4, keeps its DOMFile and DOMContent. It then fills the main panel
 * with bindings for WSDL or top-level elements otherwise, and enables the matching actions. Any
 * other content only has its text copied into the request area. The query methods check the stored
 * content's class and return null when it does not match. Sample messages are built by registering
 * schemas with the static DefinitionLocator and running CreateSample on a found declaration.
 * Recently used files live in a properties file under the conf directory.
 */
package com.jalmedex.capestudio.wsdltester.gui.manager;

import com.jalmedex.capestudio.common.gui.action.FileType;
import com.jalmedex.capestudio.common.gui.dialog.MessageDialog;
import com.jalmedex.capestudio.common.gui.util.ComponentUtils;
import com.jalmedex.capestudio.common.launcher.LauncherCallBack;
import com.jalmedex.capestudio.common.util.PropertyUtils;
import com.jalmedex.capestudio.common.wsdl.util.WSDL2Schema;
import com.jalmedex.capestudio.common.xml.dom.DOMContent;
import com.jalmedex.capestudio.common.xml.dom.DOMContentFactory;
import com.jalmedex.capestudio.common.xml.dom.WSDLContent;
import com.jalmedex.capestudio.common.xml.dom.XMLSchemaContent;
import com.jalmedex.capestudio.common.xml.io.DOMFile;
import com.jalmedex.capestudio.common.xml.io.XMLIOException;
import com.jalmedex.capestudio.common.xml.io.XMLOpener;
import com.jalmedex.capestudio.wsdltester.gui.action.ActionType;
import com.jalmedex.capestudio.wsdltester.gui.action.FileActions;
import com.jalmedex.capestudio.wsdltester.gui.action.MessageActions;
import com.jalmedex.capestudio.wsdltester.gui.action.MessageType;
import com.jalmedex.capestudio.xsltmapper.util.CreateSample;
import com.jalmedex.capestudio.xsltmapper.util.DefinitionLocator;
import com.jalmedex.capestudio.xsltmapper.util.Location;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import org.w3c.dom.Document;

/**
 * A class that manages all the various public packages to do with data.
 * An instance of this object is to be used per user session so that the user
 * can concurrently work in different files.
 */
public class DataManager {
    private static final Logger logger = LogControl.getLogger(DataManager.class);

    /**
     * Built per instance from the home path plus conf and a trailing separator, so a file name can
     * be appended directly.
     */
    protected String CONFIG_DIRECTORY =  PropertyUtils.getCSHome() + File.separator +
                                    "conf" + File.separator;
    private InstanceManager instanceManager;

    /**
     * The update flag is set only through setFileUpdated and is cleared by reInit on creation and
     * on close.
     */
    private boolean _fileUpdated;
    private DOMFile _domFile;
    /**
     * Decides what every query method returns; while it is null, isWSDLContent is false and each
     * list query returns null.
     */
    private DOMContent _domContent;
    /**
     * The launcher callback; it is only stored and returned here.
     */
    private LauncherCallBack _project;


    public DataManager( InstanceManager instanceManager ) {
        this.instanceManager = instanceManager;
        init();
    }

    public boolean isFileUpdated() {
        return _fileUpdated;
    }

    public void setFileUpdated( boolean fileUpdated ) {
        this._fileUpdated = fileUpdated;
    }

    private void init() {
        reInit();
    }

    /**
     * Shared by init and closeFile. After it runs, the session behaves as if no file was ever
     * loaded.
     */
    private void reInit() {
        _domFile = null;
        _domContent = null;
        _fileUpdated = false;
    }

    public void setProject( LauncherCallBack project ) {
        _project = project;
    }

    public LauncherCallBack getProject() {
        return _project;
    }

    /**
     * Clears the data first, then the panel, then disables Close and the sample-response action.
     * Passing null clears the frame title's file part.
     */
    public void closeFile() {
        logger.debug("Closing file");
        reInit();

        instanceManager.getMainPanel().reset();

        FileActions actions = (FileActions)
            instanceManager.getActionManager().getActions(
                ActionType.FILE);
        actions.getAction(FileType.CLOSE).setEnabled(false);

        ComponentUtils.setTitle(
            instanceManager.getFrame(), null);

        MessageActions messageActions = (MessageActions) instanceManager.getActionManager()
                .getActions( ActionType.MESSAGE);
        messageActions.getAction(MessageType.DISPLAY_SAMPLE_RESPONSE).setEnabled(false);

    }

    /**
     * Exceptions from openDOMFile propagate before any field changes. Content types 0 to 4 replace
     * the loaded document. For any other type, the previous document and the query results stay as
     * they were.
     */
    public void loadFile( String filename )
            throws XMLIOException, Exception {
        logger.debug("Loading File " + filename);

        DOMFile domFile = XMLOpener.openDOMFile(filename);
        switch (domFile.getContentType()) {
            // WSDL and/or XML Schema content
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                // The file is recorded before its content is built, so it stays in the recent list
                // even if a later step throws.
                addRecentlyUsedFile(filename);
                _domFile = domFile;
                _domContent = DOMContentFactory.newDOMContent(_domFile);

                ComponentUtils.setTitle(
                    instanceManager.getFrame(), filename);
                // loadImports runs before getBindings is called, so the binding list is read from
                // the WSDL after its imports are loaded.
                if (isWSDLContent()) {
                    logger.debug("WSDL file type");
                    ((WSDLContent) _domContent).loadImports();
                    instanceManager.getMainPanel().setBindings(
                        instanceManager.getDataManager().getBindings());
                    ((MessageActions) instanceManager.getActionManager()
                            .getActions( ActionType.MESSAGE))
                            .getAction(MessageType.DISPLAY_SAMPLE_RESPONSE).setEnabled(true);
                }
                else {
                    // Any non-WSDL content of types 0 to 4 takes this branch. getElements yields a
                    // list only when the content is XMLSchemaContent, and otherwise passes null to
                    // the panel.
                    instanceManager.getMainPanel().setElements(
                        instanceManager.getDataManager().getElements());
                    ((MessageActions) instanceManager.getActionManager()
                            .getActions( ActionType.MESSAGE))
                            .getAction(MessageType.DISPLAY_SAMPLE_RESPONSE).setEnabled(false);
                }

                MessageActions actions = (MessageActions) instanceManager.getActionManager()
                    .getActions( ActionType.MESSAGE);

                // Send is enabled on both branches, while the sample-response action follows the
                // content kind.
                actions.getAction(MessageType.SEND).setEnabled(true);

                // enable the Close file menu item in File menu.
                FileActions fileActions = (FileActions)
                    instanceManager.getActionManager().getActions(
                    ActionType.FILE);
                fileActions.getAction(FileType.CLOSE).setEnabled(true);
                break;
            default:
                logger.debug("XSLT, XML or Unknown file type");
                // This content object is built only for its text and is not stored, so _domFile
                // and _domContent are left untouched.
                DOMContent dom = DOMContentFactory.newDOMContent(
                    domFile);
                instanceManager.getMainPanel().setRequestMessage(dom.toString());
                break;
        }
    }

    public boolean isWSDLContent() {
        return (_domContent instanceof WSDLContent);
    }

    /**
     * Returns null, not an empty list, when the loaded content is not an XML Schema.
     */
    public List getElements() {
        List elements = null;
        if (_domContent instanceof XMLSchemaContent) {
            elements = ((XMLSchemaContent) _domContent).getTopLevelElementNames();
        }
        return elements;
    }


    public List getBindings() {
        List bindings = null;
        if (_domContent instanceof WSDLContent) {
            bindings = ((WSDLContent) _domContent).getBindingNames();
        }
        return bindings;
    }

    /**
     * Returns null when no WSDL is loaded; otherwise the binding name is passed straight to the
     * WSDL content.
     */
    public List getOperations( String binding ) {
        List operations = null;
        if (_domContent instanceof WSDLContent) {
            operations = ((WSDLContent) _domContent).getBindingOperationNames(
                binding);
        }
        return operations;
    }

    public List getLocations( String binding ) {
        List locations = null;
        if (_domContent instanceof WSDLContent) {
            locations = ((WSDLContent) _domContent).getSoapEndPoints(binding);
        }
        return locations;
    }

    /**
     * Example: if binding b lists endpoints [A], then addLocation(b, A) returns false, while
     * addLocation(b, B) adds B and returns true. addSoapEndPoint is given only the location, not
     * the binding.
     */
    public boolean addLocation( String binding, String location ) {
        if ((_domContent instanceof WSDLContent) && _domContent !=null) {
            List locations = ((WSDLContent) _domContent).getSoapEndPoints(binding);
            if (!locations.contains(location)) {
                ((WSDLContent) _domContent).addSoapEndPoint(location);
                return true;
            }
        }
        return false;
    }

    public String getSOAPAction( String binding, String operation ) {
        String action = null;
        if (_domContent instanceof WSDLContent) {
            action = ((WSDLContent) _domContent).getSOAPAction(binding,operation);
        }
        return action;
    }
  

    /**
     * The flag true selects the request side of the operation, and getSampleOuput passes false for
     * the response side.
     */
    public String getSampleInput( String binding, String operation ) {
        return getSampleMessage(binding,operation,true);
    }

    
     public String getSampleOuput( String binding, String operation ) {
        return getSampleMessage(binding,operation,false);
    }
   
    /**
     * For non-WSDL content the binding argument is used as a global element name, so with a schema
     * loaded, "Order" samples the top-level element Order. DefinitionLocator is reinitialised and
     * given only this document.
     */
    public String getSampleMessage( String binding, String operation ,boolean input) {
         if (_domContent instanceof WSDLContent) {
            return this.getWSDLSampleMessage((WSDLContent)_domContent, binding, operation, input);

        } else {
            String sample = "";
            DefinitionLocator.Initialise();
            DefinitionLocator.addSchema(true, this._domContent.getDOM());
            // The element is looked up in the schema's own target namespace ("" when it has none).
            Location Elements = new Location(
                DefinitionLocator.findGlobalDeclaration(this._domContent.getDOM(), binding,
                    this._domContent.getDOM().getDocumentElement().getAttribute("targetNamespace"), Location.ELEMENT));
            CreateSample sampleCreator = new CreateSample();
            sample = sampleCreator.getSample(Elements);
            return sample;

        }
    }

     /**
      * Generates a schema for the single operation in request or response form, then registers the
      * additional and imported schemas. It then finds the Envelope element in the SOAP envelope
      * namespace of the generated document and samples it. Any exception shows a dialog and yields
      * an empty string, so callers always get a non-null value.
      */
     public String getWSDLSampleMessage(WSDLContent wsdl, String binding, String operation ,boolean input) {
         //this is called for WSDL's only
         
            try{
                String sample="";
                DefinitionLocator.Initialise();
                WSDL2Schema wsdl2s = new WSDL2Schema(wsdl);
                     List operations = new ArrayList();
                     operations.add(operation);
                     Document doc = wsdl2s.getSchema(binding, operations, ((input)?WSDL2Schema.REQUEST:WSDL2Schema.RESPONSE));
                     List schemas = wsdl2s.getAdditionalSchemas();
                     Iterator schemasIter = schemas.iterator();
                     // Every additional schema from WSDL2Schema is registered before the Envelope
                     // lookup runs.
                     while (schemasIter.hasNext()) {
                       DefinitionLocator.addSchema(true, (Document) (schemasIter.next()));

                     }
                     addImportedSchemas(true, wsdl);
                     Location temp = new Location (DefinitionLocator.findGlobalDeclaration(doc,"Envelope","http://schemas.xmlsoap.org/soap/envelope/",Location.ELEMENT));
                     CreateSample create = new CreateSample();
                     sample=create.getSample(temp);
                    return sample;
            }catch (Exception E){
                // The dialog text depends on whether the exception carries a message, and the full
                // exception is logged in both cases.
                if (E.getMessage()!=null)
                    MessageDialog.displayException(instanceManager.getFrame(), "An error occurred while creating the sample request message: " + E.getMessage());
                else
                    MessageDialog.displayException(instanceManager.getFrame(), "An error occurred while creating the sample request message. \nNo error message was returned. This could be happen if the WSDL uses SOAP with Attachemnts which is not supported ");
                logger.debug("error creating sample message",E);
                return "";
            }
           
       
    }

    /**
     * Rebuilt from CONFIG_DIRECTORY on each call; being protected, subclasses can override the
     * location.
     */
    protected String getRecentlyUsedFilesConfig() {
        return CONFIG_DIRECTORY + "WebServiceTesterRecentFiles.properties";
    }


    /**
     * Returns only the stored values in the Properties' hash order, not insertion order, as a
     * fixed-size list.
     */
    public List getRecentlyUsedFiles() {
        String propsFilename = getRecentlyUsedFilesConfig();
        Properties props = PropertyUtils.loadProperties(propsFilename);
        Collection coll = props.values();
        String[] values = new String[coll.size()];
        coll.toArray(values);
        return Arrays.asList(values);
    }

    /**
     * Properties.contains compares values, so a file already listed is not written again. Example:
     * with file1 and file2 stored, a new name is saved as file3 and the whole file is rewritten.
     */
    protected void addRecentlyUsedFile( String filename ) {
        if (filename == null) {
            return;
        }
        String propsFilename = getRecentlyUsedFilesConfig();
        Properties props = PropertyUtils.loadProperties(propsFilename);
        if (!props.contains(filename)) {
            props.put("file" + (props.size()+1), filename);
            PropertyUtils.saveProperties(
                propsFilename, props, null);
        }
    }
  
    /**
     * Schema content is registered with addSchema, and WSDL content contributes its embedded
     * schemas. Any other content type is skipped, and the caller always passes true.
     */
    private void addImportedSchemas(boolean input, WSDLContent wsdl) {
        List imported = wsdl.getAllContent();
        for(int k=0;k<imported.size();k++){
          DOMContent ImportedDoc = (DOMContent)imported.get(k);
          if (ImportedDoc instanceof XMLSchemaContent)
            DefinitionLocator.addSchema(input, ImportedDoc.getDOM());
          else if (ImportedDoc instanceof WSDLContent)
            DefinitionLocator.addEmbeddedSchemas(input, ImportedDoc.getDOM());
        }
      }
}

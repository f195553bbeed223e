/*
 * Builds sample objects for testing, reading most of them from files in a test data directory.
 * initialise must run before any getter, because it sets the directory and the type mapping that
 * the getters use; it takes the service either from the current call context or from a given
 * dynamic proxy. Each typed getter finds its XML file in that directory, loads and caches its
 * Class on first use, and passes both to create, which parses the file and deserialises the root
 * element through the stored mapping. The other getters build a DataHandler, Source, Image,
 * InputStream, MimeMultipart, Document or Element from the shared XML and image files or from
 * inline strings.
 */
package com.jalmedex.capestudio.uddi.server;

import com.jalmedex.activation.CCDataSource;
import com.jalmedex.capeconnect.application.ApplicationContext;
import com.jalmedex.capeconnect.application.CallContextFactory;
import com.jalmedex.capeconnect.rpc.ServiceImpl;
import com.jalmedex.capeconnect.soap.proxy.dynamic.DynSoapProxy;
import com.jalmedex.serialization.CCTypeMapping;
import com.jalmedex.serialization.xml.XmlReader;
import com.jalmedex.serialization.xml.dom.XmlReaderImpl;
import com.jalmedex.utils.io.SerializableInputStream;
import com.jalmedex.xml.dom.CCDOMParser;
import com.jalmedex.xml.dom.CCElement;
import com.jalmedex.xml.schema.som.SchemaManager;

import java.awt.Image;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.mail.MessagingException;
import javax.mail.internet.InternetHeaders;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMultipart;
import javax.swing.ImageIcon;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.rpc.Service;
import javax.xml.rpc.encoding.TypeMappingRegistry;
import javax.xml.transform.Source;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * All state is static, so every caller in the JVM shares one directory, one mapping and one set of
 * cached classes, and a later initialise call replaces them for everyone.
 */
public class TestInstanceFactory
{
    /**
     * Stays null until initialise runs; new File(null, name) resolves to just name, so a getter
     * called too early looks in the working directory instead.
     */
    private static File testdataDirectory;
    /**
     * The shared XML test file, resolved against testdataDirectory by the Source, InputStream and
     * Document getters.
     */
    private static String xmlFilename = "testxmlfile.xml";
    private static String imageFilename = "testimage.jpg";

    /**
     * Set by initialise from the service's ServiceImpl; nothing else in this class reads it.
     */
    private static SchemaManager schemaManager;

   /**
    * The mapping create hands to XmlReaderImpl; it is null until initialise has run.
    */
   private static CCTypeMapping mapping;
                 
    /**
     * This and the Class fields below start null; each typed getter fills its own field with
     * loadClass on first call and reuses it after that.
     */
    static Class tModelListClass;
                 
    static Class relatedBusinessesListClass;
                 
    static Class findServiceClass;
                 
    static Class getBusinessDetailExtClass;
                 
    static Class findBusinessClass;
                 
    static Class businessDetailExtClass;
                 
    static Class getBusinessDetailClass;
                 
    static Class findTModelClass;
                 
    static Class tModelDetailClass;
                 
    static Class getServiceDetailClass;
                 
    static Class serviceDetailClass;
                 
    static Class serviceListClass;
                 
    static Class bindingDetailClass;
                 
    static Class getBindingDetailClass;
                 
    static Class dispositionReportClass;
                 
    static Class findBindingClass;
                 
    static Class businessDetailClass;
                 
    static Class findRelatedBusinessesClass;
                 
    static Class getTModelDetailClass;
                 
    static Class businessListClass;
                 
    /**
     * A null proxy means the code runs inside a call, so the context comes from
     * CallContextFactory; a non-null proxy supplies its own application context. Either way, the
     * directory, schema manager and mapping are all replaced on each call.
     */
    public static void initialise(DynSoapProxy dynproxy) throws Exception
    {
        Service service = null;
        if (dynproxy == null)
        {
            ApplicationContext context = CallContextFactory.getCurrentContext().getApplicationContext();
            service = context.getService();
            // The directory is the file part of the application's base URL plus "testdata"; for
            // example, a base URL whose file part is "/apps/uddi/" gives "/apps/uddi/testdata".
            testdataDirectory = new File(context.getBaseURL().getFile(),"testdata");
        }
        else
        {
            // With a proxy, the service comes from the proxy's own application context, and test
            // data is read from the directory set by -Duddi.testdata (by default the inquire_v2
            // project in the install tree) rather than one derived from the base URL.
            service = dynproxy.getApplicationContext().getService();
            // The lookup falls back in order: the uddi.testdata property if set, otherwise
            // jalmedex.home plus the inquire_v2 path, otherwise the literal "home" plus that path,
            // which is relative to the working directory.
            testdataDirectory = new File(System.getProperty("uddi.testdata", System.getProperty("jalmedex.home", "home")
                + "/Studio/Projects/inquire_v2/javaclient/testdata"));
        }


        // The cast needs the service to be a ServiceImpl; any other Service implementation throws
        // ClassCastException here.
        schemaManager = ((ServiceImpl)service).getSchemaManager();
        
        TypeMappingRegistry registry = service.getTypeMappingRegistry();

        // Only the first registered encoding style's mapping is kept; if the registry lists no
        // URIs, indexing [0] throws ArrayIndexOutOfBoundsException, and the cast needs that
        // mapping to be a CCTypeMapping.
        mapping = (CCTypeMapping) registry.getTypeMapping(registry.getRegisteredEncodingStyleURIs()[0]);
    }    

        
    /**
     * Reads the whole file into a DOM and asks the serialisation reader to build an instance of
     * clas from the root element, using the mapping set by initialise. A missing file fails at the
     * FileReader, and a parse or mapping failure reaches the caller as an Exception.
     */
    public static Object create(Class clas, File xmlFile) throws Exception
    {
        FileReader reader = new FileReader(xmlFile);
        
        CCDOMParser parser = new CCDOMParser();
        parser.setOptions(3);
        parser.parse(reader);
        // The cast relies on CCDOMParser building its document from CCElement nodes, which
        // XmlReaderImpl needs.
        CCElement elem = (CCElement) parser.getDocument().getDocumentElement();
        
        XmlReader xmlreader = new XmlReaderImpl(elem, mapping);
        return xmlreader.readObject(null, clas, null);
    }         
                 
    /**
     * Every typed getter below follows this same pattern: a fixed file name under
     * testdataDirectory, a cached Class, and a cast of create's result to the return type.
     */
    public static TModelList getcom_jalmedex_capestudio_uddi_server_TModelList() throws Exception
    { 
        File file = new File(testdataDirectory, "tModelList.xml");
        // Loading by name through loadClass, rather than with a class literal, means a missing
        // class shows up as NoClassDefFoundError on the first call, and later calls reuse the
        // stored Class.
        Class clas = tModelListClass == null ? (tModelListClass = loadClass("com.jalmedex.capestudio.uddi.server.TModelList")) : tModelListClass;
        return (TModelList)create(clas, file);
    }
                 
    public static RelatedBusinessesList getcom_jalmedex_capestudio_uddi_server_RelatedBusinessesList() throws Exception
    { 
        File file = new File(testdataDirectory, "relatedBusinessesList.xml");
        Class clas = relatedBusinessesListClass == null ? (relatedBusinessesListClass = loadClass("com.jalmedex.capestudio.uddi.server.RelatedBusinessesList")) : relatedBusinessesListClass;
        return (RelatedBusinessesList)create(clas, file);
    }
                 
    public static Find_service getcom_jalmedex_capestudio_uddi_server_Find_service() throws Exception
    { 
        File file = new File(testdataDirectory, "find_service.xml");
        Class clas = findServiceClass == null ? (findServiceClass = loadClass("com.jalmedex.capestudio.uddi.server.Find_service")) : findServiceClass;
        return (Find_service)create(clas, file);
    }
                 
    public static Get_businessDetailExt getcom_jalmedex_capestudio_uddi_server_Get_businessDetailExt() throws Exception
    { 
        File file = new File(testdataDirectory, "get_businessDetailExt.xml");
        Class clas = getBusinessDetailExtClass == null ? (getBusinessDetailExtClass = loadClass("com.jalmedex.capestudio.uddi.server.Get_businessDetailExt")) : getBusinessDetailExtClass;
        return (Get_businessDetailExt)create(clas, file);
    }
                 
    public static Find_business getcom_jalmedex_capestudio_uddi_server_Find_business() throws Exception
    { 
        File file = new File(testdataDirectory, "find_business.xml");
        Class clas = findBusinessClass == null ? (findBusinessClass = loadClass("com.jalmedex.capestudio.uddi.server.Find_business")) : findBusinessClass;
        return (Find_business)create(clas, file);
    }
                 
    public static BusinessDetailExt getcom_jalmedex_capestudio_uddi_server_BusinessDetailExt() throws Exception
    { 
        File file = new File(testdataDirectory, "businessDetailExt.xml");
        Class clas = businessDetailExtClass == null ? (businessDetailExtClass = loadClass("com.jalmedex.capestudio.uddi.server.BusinessDetailExt")) : businessDetailExtClass;
        return (BusinessDetailExt)create(clas, file);
    }
                 
    public static Get_businessDetail getcom_jalmedex_capestudio_uddi_server_Get_businessDetail() throws Exception
    { 
        File file = new File(testdataDirectory, "get_businessDetail.xml");
        Class clas = getBusinessDetailClass == null ? (getBusinessDetailClass = loadClass("com.jalmedex.capestudio.uddi.server.Get_businessDetail")) : getBusinessDetailClass;
        return (Get_businessDetail)create(clas, file);
    }
                 
    public static Find_tModel getcom_jalmedex_capestudio_uddi_server_Find_tModel() throws Exception
    { 
        File file = new File(testdataDirectory, "find_tModel.xml");
        Class clas = findTModelClass == null ? (findTModelClass = loadClass("com.jalmedex.capestudio.uddi.server.Find_tModel")) : findTModelClass;
        return (Find_tModel)create(clas, file);
    }
                 
    public static TModelDetail getcom_jalmedex_capestudio_uddi_server_TModelDetail() throws Exception
    { 
        File file = new File(testdataDirectory, "tModelDetail.xml");
        Class clas = tModelDetailClass == null ? (tModelDetailClass = loadClass("com.jalmedex.capestudio.uddi.server.TModelDetail")) : tModelDetailClass;
        return (TModelDetail)create(clas, file);
    }
                 
    public static Get_serviceDetail getcom_jalmedex_capestudio_uddi_server_Get_serviceDetail() throws Exception
    { 
        File file = new File(testdataDirectory, "get_serviceDetail.xml");
        Class clas = getServiceDetailClass == null ? (getServiceDetailClass = loadClass("com.jalmedex.capestudio.uddi.server.Get_serviceDetail")) : getServiceDetailClass;
        return (Get_serviceDetail)create(clas, file);
    }
                 
    public static ServiceDetail getcom_jalmedex_capestudio_uddi_server_ServiceDetail() throws Exception
    { 
        File file = new File(testdataDirectory, "serviceDetail.xml");
        Class clas = serviceDetailClass == null ? (serviceDetailClass = loadClass("com.jalmedex.capestudio.uddi.server.ServiceDetail")) : serviceDetailClass;
        return (ServiceDetail)create(clas, file);
    }
                 
    public static ServiceList getcom_jalmedex_capestudio_uddi_server_ServiceList() throws Exception
    { 
        File file = new File(testdataDirectory, "serviceList.xml");
        Class clas = serviceListClass == null ? (serviceListClass = loadClass("com.jalmedex.capestudio.uddi.server.ServiceList")) : serviceListClass;
        return (ServiceList)create(clas, file);
    }
                 
    public static BindingDetail getcom_jalmedex_capestudio_uddi_server_BindingDetail() throws Exception
    { 
        File file = new File(testdataDirectory, "bindingDetail.xml");
        Class clas = bindingDetailClass == null ? (bindingDetailClass = loadClass("com.jalmedex.capestudio.uddi.server.BindingDetail")) : bindingDetailClass;
        return (BindingDetail)create(clas, file);
    }
                 
    public static Get_bindingDetail getcom_jalmedex_capestudio_uddi_server_Get_bindingDetail() throws Exception
    { 
        File file = new File(testdataDirectory, "get_bindingDetail.xml");
        Class clas = getBindingDetailClass == null ? (getBindingDetailClass = loadClass("com.jalmedex.capestudio.uddi.server.Get_bindingDetail")) : getBindingDetailClass;
        return (Get_bindingDetail)create(clas, file);
    }
                 
    /**
     * Like the others, this reads dispositionReport.xml, so that file must exist under
     * testdataDirectory before the call or FileReader throws FileNotFoundException.
     */
    public static DispositionReport getcom_jalmedex_capestudio_uddi_server_DispositionReport() throws Exception
    { 
        File file = new File(testdataDirectory, "dispositionReport.xml");
        Class clas = dispositionReportClass == null ? (dispositionReportClass = loadClass("com.jalmedex.capestudio.uddi.server.DispositionReport")) : dispositionReportClass;
        return (DispositionReport)create(clas, file);
    }
                 
    public static Find_binding getcom_jalmedex_capestudio_uddi_server_Find_binding() throws Exception
    { 
        File file = new File(testdataDirectory, "find_binding.xml");
        Class clas = findBindingClass == null ? (findBindingClass = loadClass("com.jalmedex.capestudio.uddi.server.Find_binding")) : findBindingClass;
        return (Find_binding)create(clas, file);
    }
                 
    public static BusinessDetail getcom_jalmedex_capestudio_uddi_server_BusinessDetail() throws Exception
    { 
        File file = new File(testdataDirectory, "businessDetail.xml");
        Class clas = businessDetailClass == null ? (businessDetailClass = loadClass("com.jalmedex.capestudio.uddi.server.BusinessDetail")) : businessDetailClass;
        return (BusinessDetail)create(clas, file);
    }
                 
    public static Find_relatedBusinesses getcom_jalmedex_capestudio_uddi_server_Find_relatedBusinesses() throws Exception
    { 
        File file = new File(testdataDirectory, "find_relatedBusinesses.xml");
        Class clas = findRelatedBusinessesClass == null ? (findRelatedBusinessesClass = loadClass("com.jalmedex.capestudio.uddi.server.Find_relatedBusinesses")) : findRelatedBusinessesClass;
        return (Find_relatedBusinesses)create(clas, file);
    }
                 
    public static Get_tModelDetail getcom_jalmedex_capestudio_uddi_server_Get_tModelDetail() throws Exception
    { 
        File file = new File(testdataDirectory, "get_tModelDetail.xml");
        Class clas = getTModelDetailClass == null ? (getTModelDetailClass = loadClass("com.jalmedex.capestudio.uddi.server.Get_tModelDetail")) : getTModelDetailClass;
        return (Get_tModelDetail)create(clas, file);
    }
                 
    /**
     * Reads businessList.xml; if that file's root element cannot be mapped to BusinessList, the
     * failure comes from create or from the cast.
     */
    public static BusinessList getcom_jalmedex_capestudio_uddi_server_BusinessList() throws Exception
    { 
        File file = new File(testdataDirectory, "businessList.xml");
        Class clas = businessListClass == null ? (businessListClass = loadClass("com.jalmedex.capestudio.uddi.server.BusinessList")) : businessListClass;
        return (BusinessList)create(clas, file);
    }
                 
    /**
     * Needs no initialise call or file: the DataHandler wraps an in-memory string object with the
     * text/plain MIME type, and a new one is built on each call.
     */
    public static DataHandler get_javax_activation_DataHandler()
    {        
        return new DataHandler("sjhdflkjashfdkjlsahflkjhsadfljkhsalkjfhaskjl\n\n\n\n\rn\twedfwsdlfsd", "text/plain");
    }
    
    /**
     * StreamSource only records the file, so a missing file is reported when a transformer reads
     * the source, not here.
     */
    public static Source get_javax_xml_transform_Source() throws IOException
    {
        File file = new File(testdataDirectory, xmlFilename);
        return new StreamSource(file);
    }
    
    /**
     * ImageIcon loads the image from the absolute path at construction time.
     */
    public static Image get_java_awt_Image() throws IOException
    {
        File file = new File(testdataDirectory, imageFilename);
        return new ImageIcon(file.getAbsolutePath()).getImage();
    }
    
    /**
     * The caller owns the returned stream and must close it; a missing file throws
     * FileNotFoundException at once.
     */
    public static InputStream get_java_io_InputStream() throws IOException
    {
        File file = new File(testdataDirectory, xmlFilename);
        return new FileInputStream(file);
    }
    
    /**
     * The result holds two parts, the inline XML part first and then the plain text part, each
     * with its own Content-Type and Content-Id from createMimeBodyPart.
     */
    public static MimeMultipart get_javax_mail_internet_MimeMultipart() throws IOException, MessagingException
    {
        File file = new File(testdataDirectory, xmlFilename);
        MimeMultipart multipart = new MimeMultipart("mixed");
        // CCDataSource wraps the bytes from getBytes(), which use the platform default charset,
        // together with the content type that becomes the part's Content-Type header.
        multipart.addBodyPart(createMimeBodyPart(new CCDataSource("<root><inner>this is a text child node within xml</inner></root>".getBytes(), "text/xml")));
        multipart.addBodyPart(createMimeBodyPart(new CCDataSource("this is a plain text string".getBytes(), "text/plain")));
        return multipart;
    }

    /**
     * Uses a default DocumentBuilderFactory, which is not namespace aware, so the test XML file is
     * parsed without namespace processing.
     */
    public static Document get_org_w3c_dom_Document() throws Exception
    {
        File file = new File(testdataDirectory, xmlFilename);
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new FileReader(file)));        
    }
    
    /**
     * The element comes from a newly parsed document and stays owned by it; callers that put it
     * into another document must import or adopt it first.
     */
    public static Element get_org_w3c_dom_Element() throws Exception
    {
        StringReader stringReader = new  StringReader("<root><inner>this is a text child node within xml</inner></root>");
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(stringReader)).getDocumentElement();        
    }
    
    
    
    
    // ****Private methods ****
    private static MimeBodyPart createMimeBodyPart(DataSource dataSource) throws IOException, MessagingException
    {
        // The headers are built first because this MimeBodyPart constructor takes the headers and
        // the raw content bytes together.
        InternetHeaders headers = new InternetHeaders();
        headers.addHeader("Content-Type", dataSource.getContentType());
        headers.addHeader("Content-Id", createContentId());
        // The data source's stream is read to the end into a byte array, so the part holds its own
        // copy of the content.
        return new MimeBodyPart(headers, SerializableInputStream.getBytesFromStream(dataSource.getInputStream()));
    }            
    
    /**
     * Makes a Content-Id from a fixed prefix, the current time in milliseconds and the identity
     * suffix of a new Object.
     */
    private static String createContentId()
    {
        // unique suffix taken from the identity part of Object.toString()
        String addr = new Object().toString();
        // Object.toString() has the form class@hexhash, and substring from indexOf('@') keeps the
        // '@'; for example, a millis value of 1000 and a suffix of "@1f" give "id.1000@1f".
        addr = addr.substring(addr.indexOf('@'));
        return  new StringBuffer().append("id.").append(System.currentTimeMillis()).append(addr).toString();
    }
    
    /**
     * Turns the checked ClassNotFoundException into an Error, so callers need no handling for it.
     */
    static Class loadClass(String name)
    {
        try
        {
            return Class.forName(name);
        }
        catch(ClassNotFoundException ex)
        {
            // NoClassDefFoundError is an Error, so a getter's caller catching Exception does not
            // catch it, and only the message of the original exception is kept.
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }            
}

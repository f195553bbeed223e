/*
 * Builds a WSDL4J extension registry that tells the editor how to write SOAP, MIME, XML Schema and
 * unrecognised extensibility elements, and how to read XML Schema elements. The constructor pairs
 * each parent WSDL type (Port, Binding, BindingInput and so on) and element QName with a
 * serializer and with the Class that createExtension should instantiate for that pair. Most
 * serializers receive the shared WSDLManager and one instance serves every parent type it is
 * registered under. The Class objects come from classForName and are cached in static fields, so
 * they are loaded on the first construction and reused afterwards. The XML Schema serializer and
 * deserializer are also installed as the defaults for pairs that have no registration.
 */
package com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions;

import com.jalmedex.capestudio.common.wsdl.extensions.UnknownExtensibilityElement;
import com.jalmedex.capestudio.common.wsdl.extensions.UnknownExtensibilityElementSerializer;
import com.jalmedex.capestudio.common.wsdl.extensions.XMLSchemaExtensibilityElement;
import com.jalmedex.capestudio.common.wsdl.extensions.XMLSchemaExtensibilityElementDeserializer;
import com.jalmedex.capestudio.common.wsdl.extensions.XMLSchemaExtensibilityElementSerializer;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.WSDLManager;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.mime.CSMIMEContentImpl;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.mime.CSMIMEContentSerializer;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.mime.CSMIMEMultipartRelatedImpl;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.mime.CSMIMEMultipartRelatedSerializer;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.mime.CSMIMEXMLImpl;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.mime.CSMIMEXMLSerializer;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.soap.CSSOAPAddressImpl;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.soap.CSSOAPAddressSerializer;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.soap.CSSOAPBindingSerializer;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.soap.CSSOAPBodyImpl;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.soap.CSSOAPBodySerializer;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.soap.CSSOAPFaultImpl;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.soap.CSSOAPFaultSerializer;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.soap.CSSOAPHeaderImpl;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.soap.CSSOAPHeaderSerializer;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.soap.CSSOAPOperationImpl;
import com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.soap.CSSOAPOperationSerializer;
import com.ibm.wsdl.extensions.soap.SOAPConstants;

import javax.wsdl.extensions.ExtensionDeserializer;
import javax.wsdl.extensions.ExtensionRegistry;
import javax.wsdl.extensions.ExtensionSerializer;
import javax.xml.namespace.QName;

/**
 * An extension registry populated with known extensions.
 *
 */
public class CSPopulatedExtensionRegistry extends ExtensionRegistry {

	/**
	 * Constructor.
	 * 
	 * @param wm The WSDL manager to use.
	 */
	public CSPopulatedExtensionRegistry(WSDLManager wm) {
		// The no-argument parent constructor is used, so every entry in this registry comes from
		// the calls that follow.
		super();
		
		// Each SOAP and MIME serializer is built with the same WSDLManager that was passed to this
		// constructor.
		CSSOAPAddressSerializer soapAddressSer = new CSSOAPAddressSerializer(wm);
		// Each Class argument uses the same idiom: if the static cache field is still null,
		// classForName loads the class and the assignment stores it, so later calls and later
		// registries reuse the same object.
		addSerializer(portClass == null ? portClass = classForName("javax.wsdl.Port") : portClass,
			CSSOAPAddressImpl.QNAME,
			soapAddressSer,
			soapAddressImplClass == null ? soapAddressImplClass = classForName("com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.soap.CSSOAPAddressImpl") : soapAddressImplClass
		);
		
		// The binding serializer is keyed by the WSDL4J SOAP binding QName constant rather than an
		// Impl QNAME, but it is still mapped to the editor's own CSSOAPBindingImpl class.
		CSSOAPBindingSerializer soapBindingSer = new CSSOAPBindingSerializer(wm);
		// Because the Binding class is loaded and cached here, the unknown-element registration
		// for Binding further down takes the cached branch of its ternary.
		addSerializer(bindingClass == null ? bindingClass = classForName("javax.wsdl.Binding") : bindingClass,
			SOAPConstants.Q_ELEM_SOAP_BINDING,
			soapBindingSer,
			soapBindingImplClass == null ? soapBindingImplClass = classForName("com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.soap.CSSOAPBindingImpl") : soapBindingImplClass
		);
		
		// One body serializer instance covers three parents: binding input, binding output and the
		// CSMIMEPart class.
		CSSOAPBodySerializer soapBodySer = new CSSOAPBodySerializer(wm);
		// Registering the same QName under both BindingInput and BindingOutput is needed because
		// lookups are keyed by parent type as well as QName; leaving one out would change how that
		// direction is handled.
		addSerializer(bindingInputClass == null ? bindingInputClass = classForName("javax.wsdl.BindingInput") : bindingInputClass,
			CSSOAPBodyImpl.QNAME,
			soapBodySer,
			soapBodyImplClass == null ? soapBodyImplClass = classForName("com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.soap.CSSOAPBodyImpl") : soapBodyImplClass
		);
		addSerializer(bindingOutputClass == null ? bindingOutputClass = classForName("javax.wsdl.BindingOutput") : bindingOutputClass,
			CSSOAPBodyImpl.QNAME,
			soapBodySer,
			soapBodyImplClass == null ? soapBodyImplClass = classForName("com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.soap.CSSOAPBodyImpl") : soapBodyImplClass
		);
		// By this point soapBodyImplClass has been loaded by the first body registration, so this
		// argument reads the cached value.
		addSerializer(mimePartClass == null ? mimePartClass = classForName("com.jalmedex.capestudio.wsdleditor.model.wsdl.CSMIMEPart") : mimePartClass,
			CSSOAPBodyImpl.QNAME,
			soapBodySer,
			soapBodyImplClass == null ? soapBodyImplClass = classForName("com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.soap.CSSOAPBodyImpl") : soapBodyImplClass
		);
		
		// Only BindingFault gets the fault serializer; faults inside other parents are not
		// registered for this QName.
		CSSOAPFaultSerializer soapFaultSer = new CSSOAPFaultSerializer(wm);
		addSerializer(bindingFaultClass == null ? bindingFaultClass = classForName("javax.wsdl.BindingFault") : bindingFaultClass,
			CSSOAPFaultImpl.QNAME,
			soapFaultSer,
			soapFaultImplClass == null ? soapFaultImplClass = classForName("com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.soap.CSSOAPFaultImpl") : soapFaultImplClass
		);
		
		// The header serializer is registered for input and output only, mirroring the body
		// entries apart from CSMIMEPart.
		CSSOAPHeaderSerializer soapHeaderSer = new CSSOAPHeaderSerializer(wm);
		addSerializer(bindingInputClass == null ? bindingInputClass = classForName("javax.wsdl.BindingInput") : bindingInputClass,
			CSSOAPHeaderImpl.QNAME,
			soapHeaderSer,
			soapHeaderImplClass == null ? soapHeaderImplClass = classForName("com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.soap.CSSOAPHeaderImpl") : soapHeaderImplClass
		);
		addSerializer(bindingOutputClass == null ? bindingOutputClass = classForName("javax.wsdl.BindingOutput") : bindingOutputClass,
			CSSOAPHeaderImpl.QNAME,
			soapHeaderSer,
			soapHeaderImplClass == null ? soapHeaderImplClass = classForName("com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.soap.CSSOAPHeaderImpl") : soapHeaderImplClass
		);
		
		// The operation serializer is registered for BindingOperation alone.
		CSSOAPOperationSerializer soapOperationSer = new CSSOAPOperationSerializer(wm);
		addSerializer(bindingOperationClass == null ? bindingOperationClass = classForName("javax.wsdl.BindingOperation") : bindingOperationClass,
			CSSOAPOperationImpl.QNAME,
			soapOperationSer,
			soapOperationImplClass == null ? soapOperationImplClass = classForName("com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.soap.CSSOAPOperationImpl") : soapOperationImplClass
		);
		
		// Each of the three MIME serializers that follow is registered under CSMIMEPart,
		// BindingInput and BindingOutput, so these elements can be written whether they sit
		// directly in a binding message or inside a MIME part.
		CSMIMEContentSerializer mimeContentSer = new CSMIMEContentSerializer(wm);
		addSerializer(mimePartClass == null ? mimePartClass = classForName("com.jalmedex.capestudio.wsdleditor.model.wsdl.CSMIMEPart") : mimePartClass,
			CSMIMEContentImpl.QNAME,
			mimeContentSer,
			mimeContentImplClass == null ? mimeContentImplClass = classForName("com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.mime.CSMIMEContentImpl") : mimeContentImplClass
		);
		addSerializer(bindingInputClass == null ? bindingInputClass = classForName("javax.wsdl.BindingInput") : bindingInputClass,
			CSMIMEContentImpl.QNAME,
			mimeContentSer,
			mimeContentImplClass == null ? mimeContentImplClass = classForName("com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.mime.CSMIMEContentImpl") : mimeContentImplClass
		);
		addSerializer(bindingOutputClass == null ? bindingOutputClass = classForName("javax.wsdl.BindingOutput") : bindingOutputClass,
			CSMIMEContentImpl.QNAME,
			mimeContentSer,
			mimeContentImplClass == null ? mimeContentImplClass = classForName("com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.mime.CSMIMEContentImpl") : mimeContentImplClass
		);
		
		// Multipart-related gets the same three parent types as MIME content, with the same reuse
		// of a single serializer instance.
		CSMIMEMultipartRelatedSerializer mimeMultipartRelatedSer = new CSMIMEMultipartRelatedSerializer(wm);
		addSerializer(mimePartClass == null ? mimePartClass = classForName("com.jalmedex.capestudio.wsdleditor.model.wsdl.CSMIMEPart") : mimePartClass,
			CSMIMEMultipartRelatedImpl.QNAME,
			mimeMultipartRelatedSer,
			mimeMultipartRelatedImplClass == null ? mimeMultipartRelatedImplClass = classForName("com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.mime.CSMIMEMultipartRelatedImpl") : mimeMultipartRelatedImplClass
		);
		addSerializer(bindingInputClass == null ? bindingInputClass = classForName("javax.wsdl.BindingInput") : bindingInputClass,
			CSMIMEMultipartRelatedImpl.QNAME,
			mimeMultipartRelatedSer,
			mimeMultipartRelatedImplClass == null ? mimeMultipartRelatedImplClass = classForName("com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.mime.CSMIMEMultipartRelatedImpl") : mimeMultipartRelatedImplClass
		);
		addSerializer(bindingOutputClass == null ? bindingOutputClass = classForName("javax.wsdl.BindingOutput") : bindingOutputClass,
			CSMIMEMultipartRelatedImpl.QNAME,
			mimeMultipartRelatedSer,
			mimeMultipartRelatedImplClass == null ? mimeMultipartRelatedImplClass = classForName("com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.mime.CSMIMEMultipartRelatedImpl") : mimeMultipartRelatedImplClass
		);
		
		// MIME XML uses the mimeXmlImplClass cache field; its lower-case spelling differs from the
		// other MIME field names, so keep it consistent if this block is edited.
		CSMIMEXMLSerializer mimeXMLSer = new CSMIMEXMLSerializer(wm);
		addSerializer(mimePartClass == null ? mimePartClass = classForName("com.jalmedex.capestudio.wsdleditor.model.wsdl.CSMIMEPart") : mimePartClass,
			CSMIMEXMLImpl.QNAME,
			mimeXMLSer,
			mimeXmlImplClass == null ? mimeXmlImplClass = classForName("com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.mime.CSMIMEXMLImpl") : mimeXmlImplClass
		);
		addSerializer(bindingInputClass == null ? bindingInputClass = classForName("javax.wsdl.BindingInput") : bindingInputClass,
			CSMIMEXMLImpl.QNAME,
			mimeXMLSer,
			mimeXmlImplClass == null ? mimeXmlImplClass = classForName("com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.mime.CSMIMEXMLImpl") : mimeXmlImplClass
		);
		addSerializer(bindingOutputClass == null ? bindingOutputClass = classForName("javax.wsdl.BindingOutput") : bindingOutputClass,
			CSMIMEXMLImpl.QNAME,
			mimeXMLSer,
			mimeXmlImplClass == null ? mimeXmlImplClass = classForName("com.jalmedex.capestudio.wsdleditor.model.wsdl.extensions.mime.CSMIMEXMLImpl") : mimeXmlImplClass
		);
		
		// XML Schema
		XMLSchemaExtensibilityElementSerializer xmlSerializer = new XMLSchemaExtensibilityElementSerializer();
		// Schema elements under Types are the only extension in this constructor that gets both a
		// serializer and a deserializer, so they can be read back into
		// XMLSchemaExtensibilityElement objects.
		addSerializer(typesClass == null ? typesClass = classForName("javax.wsdl.Types") : typesClass,
			XMLSchemaExtensibilityElement.QNAME,
			xmlSerializer,
			xmlSchemaExtensibilityElementClass == null ? xmlSchemaExtensibilityElementClass = classForName("com.jalmedex.capestudio.common.wsdl.extensions.XMLSchemaExtensibilityElement") : xmlSchemaExtensibilityElementClass
		);
		// This deserializer instance is also installed as the default at the end of the
		// constructor, so it must be created before that call.
		XMLSchemaExtensibilityElementDeserializer xmlDeserializer = new XMLSchemaExtensibilityElementDeserializer();
		// addDeserializer maps the same Types/QNAME pair to the same class that addSerializer
		// already mapped; the second mapping repeats the first.
		addDeserializer(typesClass == null ? typesClass = classForName("javax.wsdl.Types") : typesClass,
			XMLSchemaExtensibilityElement.QNAME,
			xmlDeserializer,
			xmlSchemaExtensibilityElementClass == null ? xmlSchemaExtensibilityElementClass = classForName("com.jalmedex.capestudio.common.wsdl.extensions.XMLSchemaExtensibilityElement") : xmlSchemaExtensibilityElementClass
		);
		
		// Other/Unsupported
		UnknownExtensibilityElementSerializer unknownSerializer = new UnknownExtensibilityElementSerializer();
		// The unknown-element serializer is registered under eight parents: Binding, BindingFault,
		// BindingInput, BindingOperation, BindingOutput, Definition, Service and Port. Types is
		// not among them. Every entry uses the single UnknownExtensibilityElement.QNAME, so only
		// elements with that QName match here.
		addSerializer(bindingClass == null ? bindingClass = classForName("javax.wsdl.Binding") : bindingClass,
			UnknownExtensibilityElement.QNAME,
			unknownSerializer,
			unknownExtensibilityElementClass == null ? unknownExtensibilityElementClass = classForName("com.jalmedex.capestudio.common.wsdl.extensions.UnknownExtensibilityElement") : unknownExtensibilityElementClass
		);
		addSerializer(bindingFaultClass == null ? bindingFaultClass = classForName("javax.wsdl.BindingFault") : bindingFaultClass,
			UnknownExtensibilityElement.QNAME,
			unknownSerializer,
			unknownExtensibilityElementClass == null ? unknownExtensibilityElementClass = classForName("com.jalmedex.capestudio.common.wsdl.extensions.UnknownExtensibilityElement") : unknownExtensibilityElementClass
		);
		addSerializer(bindingInputClass == null ? bindingInputClass = classForName("javax.wsdl.BindingInput") : bindingInputClass,
			UnknownExtensibilityElement.QNAME,
			unknownSerializer,
			unknownExtensibilityElementClass == null ? unknownExtensibilityElementClass = classForName("com.jalmedex.capestudio.common.wsdl.extensions.UnknownExtensibilityElement") : unknownExtensibilityElementClass
		);
		addSerializer(bindingOperationClass == null ? bindingOperationClass = classForName("javax.wsdl.BindingOperation") : bindingOperationClass,
			UnknownExtensibilityElement.QNAME,
			unknownSerializer,
			unknownExtensibilityElementClass == null ? unknownExtensibilityElementClass = classForName("com.jalmedex.capestudio.common.wsdl.extensions.UnknownExtensibilityElement") : unknownExtensibilityElementClass
		);
		addSerializer(bindingOutputClass == null ? bindingOutputClass = classForName("javax.wsdl.BindingOutput") : bindingOutputClass,
			UnknownExtensibilityElement.QNAME,
			unknownSerializer,
			unknownExtensibilityElementClass == null ? unknownExtensibilityElementClass = classForName("com.jalmedex.capestudio.common.wsdl.extensions.UnknownExtensibilityElement") : unknownExtensibilityElementClass
		);
		// Definition and Service appear only in this section, so these two calls are the first to
		// load and cache definitionClass and serviceClass.
		addSerializer(definitionClass == null ? definitionClass = classForName("javax.wsdl.Definition") : definitionClass,
			UnknownExtensibilityElement.QNAME,
			unknownSerializer,
			unknownExtensibilityElementClass == null ? unknownExtensibilityElementClass = classForName("com.jalmedex.capestudio.common.wsdl.extensions.UnknownExtensibilityElement") : unknownExtensibilityElementClass
		);
		addSerializer(serviceClass == null ? serviceClass = classForName("javax.wsdl.Service") : serviceClass,
			UnknownExtensibilityElement.QNAME,
			unknownSerializer,
			unknownExtensibilityElementClass == null ? unknownExtensibilityElementClass = classForName("com.jalmedex.capestudio.common.wsdl.extensions.UnknownExtensibilityElement") : unknownExtensibilityElementClass
		);
		// Port was already loaded for the SOAP address entry, so the cached portClass is reused.
		addSerializer(portClass == null ? portClass = classForName("javax.wsdl.Port") : portClass,
			UnknownExtensibilityElement.QNAME,
			unknownSerializer,
			unknownExtensibilityElementClass == null ? unknownExtensibilityElementClass = classForName("com.jalmedex.capestudio.common.wsdl.extensions.UnknownExtensibilityElement") : unknownExtensibilityElementClass
		);
		
		// Default
		setDefaultSerializer(xmlSerializer);
		// Any parent/QName pair without an explicit entry is handled by the XML Schema serializer
		// and deserializer set here. Because the same instances are shared with the Types
		// registrations, changing either object affects both paths.
		setDefaultDeserializer(xmlDeserializer);
	}
	
	/**
	 * Helper method to register a serializer & map extension types.
	 */
	private void addSerializer(Class parentType, QName elementType, ExtensionSerializer serializer, Class extensionType) {
		// The serializer goes into the base registry's table, keyed by parent type and element
		// QName. Registering the same pair again replaces the serializer stored for that pair.
		registerSerializer(parentType, elementType, serializer);
		// Mapping the pair to extensionType is what lets createExtension on this registry build an
		// instance of that class for the parent and QName.
		mapExtensionTypes(parentType, elementType, extensionType);
	}
	
	/**
	 * Helper method to register a deserializer & map extension types.
	 */
	private void addDeserializer(Class parentType, QName elementType, ExtensionDeserializer deserializer, Class extensionType) {
		// Deserializers live in a separate table from serializers, so registering one here leaves
		// any serializer for the same pair untouched.
		registerDeserializer(parentType, elementType, deserializer);
		// The class mapping is shared between the serializer and deserializer paths, so the last
		// mapping made for a pair is the one createExtension uses.
		mapExtensionTypes(parentType, elementType, extensionType);
	}

	/**
	 * Loads a class by name, rethrowing ClassNotFoundException as NoClassDefFoundError.
	 */
	static Class classForName(String clazz) {
		// Package-private and static, so it can be called while a constructor is running and needs
		// no instance state.
		try {
			// The name must be fully qualified; the class is loaded through the caller's class
			// loader and initialised as Class.forName does by default.
			return Class.forName(clazz);
		} catch (ClassNotFoundException e) {
			// Wrapping the checked ClassNotFoundException in an Error lets the constructor's
			// inline ternaries call this helper without a throws clause. A missing class therefore
			// stops construction with an unchecked error that carries the original message.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	
	// Cached class objects
	static Class portClass, soapAddressImplClass;
	/**
	 * These static Class caches are shared by every instance of this registry. Each stays null
	 * until its first use in the constructor's ternaries and never changes after that.
	 */
	static Class bindingClass, soapBindingImplClass;
	static Class bindingInputClass, soapBodyImplClass;
	static Class bindingOutputClass;
	/**
	 * CSMIMEPart is an editor class rather than a javax.wsdl type, yet it is cached and used as a
	 * parent type in the same way as the WSDL4J interfaces.
	 */
	static Class mimePartClass, bindingFaultClass;
	static Class soapFaultImplClass, soapHeaderImplClass;
	static Class bindingOperationClass, soapOperationImplClass;
	/**
	 * mimeContentImplClass and mimeMultipartRelatedImplClass are each filled by the first of their
	 * three registrations in the constructor.
	 */
	static Class mimeContentImplClass, mimeMultipartRelatedImplClass;
	static Class mimeXmlImplClass;
	/**
	 * typesClass is used only for the XML Schema serializer and deserializer entries.
	 */
	static Class typesClass, xmlSchemaExtensibilityElementClass;
	/**
	 * Loaded once and then reused as the extension class for all eight unknown-element
	 * registrations.
	 */
	static Class unknownExtensibilityElementClass;
	/**
	 * definitionClass and serviceClass are used only by the unknown-element section.
	 */
	static Class definitionClass, serviceClass;
}

package com.jalmedex.capestudio.uddi.server;

import com.jalmedex.uddi.config.RegistryConfig;
import com.jalmedex.xml.schema.types.NMToken;

import java.util.Vector;

import org.uddi4j.UDDIException;
import org.uddi4j.datatype.binding.InstanceParms;
import org.uddi4j.util.FindQualifier;

/**
 * Converts CapeStudio UDDI objects into UDDI4J objects, and vice versa.
 */
public class UDDIConverter {

	/**
	 * @return A new AccessPoint using the specified UDDI4J AccessPoint's contents.
	 */
	public static AccessPoint convert(org.uddi4j.datatype.binding.AccessPoint accessPoint) {
		// Every convert overload returns null for null input unless its own comment says
		// otherwise, so null fields pass through nested conversions unchanged.
		if (accessPoint == null)
			return null;
		AccessPoint newAccessPoint = new AccessPoint();
		newAccessPoint.setContent(accessPoint.getText());
		// The URL type string is wrapped as an NMToken before being typed, so the UDDI4J value
		// must be a valid token.
		newAccessPoint.setURLType(new URLType(new NMToken(accessPoint.getURLType())));
		return newAccessPoint;
	}

	/**
	 * @return A new UDDI4J AccessPoint using the specified AccessPoint's contents.
	 */
	public static org.uddi4j.datatype.binding.AccessPoint convert(AccessPoint accessPoint) {
		if (accessPoint == null)
			return null;
		org.uddi4j.datatype.binding.AccessPoint newAccessPoint = new org.uddi4j.datatype.binding.AccessPoint();
		newAccessPoint.setText(accessPoint.getContent());
		// The URL type is optional on this side, so it is copied only when present and the UDDI4J
		// value is otherwise left at its default.
		if (accessPoint.getURLType() != null)
			newAccessPoint.setURLType(accessPoint.getURLType().getValue().getValue());
		return newAccessPoint;
	}

	/**
	 * @return A new Address using the specified UDDI4J Address's contents.
	 */
	public static Address convert(org.uddi4j.datatype.business.Address uddiAddress) {
		if (uddiAddress == null)
			return null;
		Address newAddress = new Address();
		// Each address line keeps its position, text, key name and key value; sort code and use
		// type are copied as they are.
		Vector addressLines = uddiAddress.getAddressLineVector();
		AddressLine[] newAddressLines = new AddressLine[uddiAddress.getAddressLineVector().size()];
		for (int i = 0; i < newAddressLines.length; i++) {
			newAddressLines[i] = new AddressLine();
			org.uddi4j.datatype.business.AddressLine uddiAddressLine =
				(org.uddi4j.datatype.business.AddressLine)addressLines.get(i);
			newAddressLines[i].setContent(uddiAddressLine.getText());
			newAddressLines[i].setKeyName(uddiAddressLine.getKeyName());
			newAddressLines[i].setKeyValue(uddiAddressLine.getKeyValue());
		}
		newAddress.setAddressLine(newAddressLines);
		newAddress.setSortCode(uddiAddress.getSortCode());
		newAddress.setUseType(uddiAddress.getUseType());
		return newAddress;		
	}

	/**
	 * @return A new UDDI4J Address using the specified Address's contents.
	 */
	public static org.uddi4j.datatype.business.Address convert(Address address) {
		if (address == null)
			return null;
		org.uddi4j.datatype.business.Address newAddress = new org.uddi4j.datatype.business.Address();
		newAddress = new org.uddi4j.datatype.business.Address();
		newAddress.setAddressLineVector(convertToAddressLinesVector(address.getAddressLine()));
		newAddress.setSortCode(address.getSortCode());
		newAddress.setUseType(address.getUseType());
		return newAddress;
	}

	/**
	 * @return A new AuthToken using the specified UDDI4J AuthToken's contents.
	 */
	public static AuthToken convert(org.uddi4j.response.AuthToken uddiAuthToken) {
		if (uddiAuthToken == null)
			return null;
		AuthToken newAuthToken = new AuthToken();
		newAuthToken.setAuthInfo(uddiAuthToken.getAuthInfoString());
		// The generic attribute comes from the UDDI4J class constant, not from the incoming token.
		newAuthToken.setGeneric(org.uddi4j.response.AuthToken.GENERIC);
		newAuthToken.setOperator(uddiAuthToken.getOperator());
		return newAuthToken;
	}

	/**
	 * @return A new BindingDetail using the specified UDDI4J BindingDetail's contents.
	 */
	public static BindingDetail convert(org.uddi4j.response.BindingDetail uddiBindingDetail) {
		// The generic value is the UDDI4J constant, and the truncated flag is parsed from the
		// UDDI4J string through an NMToken.
		BindingDetail newBindingDetail = new BindingDetail();
		newBindingDetail.setGeneric(org.uddi4j.response.BindingDetail.GENERIC);
		newBindingDetail.setOperator(uddiBindingDetail.getOperator());
		// The truncated string from UDDI4J must be a value that Truncated.fromValue accepts.
		newBindingDetail.setTruncated(Truncated.fromValue(new NMToken(uddiBindingDetail.getTruncated())));
		newBindingDetail.setBindingTemplate(
			convertToBindingTemplates(uddiBindingDetail.getBindingTemplateVector().toArray()));
		return newBindingDetail;
	}

	/**
	 * @return A new BindingTemplate using the specified UDDI4J BindingTemplate's contents.
	 */
	public static BindingTemplate convert(org.uddi4j.datatype.binding.BindingTemplate bindingTemplate) {
		if (bindingTemplate == null)
			return null;
		BindingTemplate newBindingTemplate = new BindingTemplate();
		newBindingTemplate.getBindingTemplateSequence().setAccessPoint(convert(bindingTemplate.getAccessPoint()));
		newBindingTemplate.setBindingKey(bindingTemplate.getBindingKey());
		newBindingTemplate.setDescription(convertToDescriptions(bindingTemplate.getDescriptionVector().toArray()));
		newBindingTemplate.setHostingRedirector(convert(bindingTemplate.getHostingRedirector()));
		newBindingTemplate.setServiceKey(bindingTemplate.getServiceKey());
		newBindingTemplate.setTModelInstanceDetails(convert(bindingTemplate.getTModelInstanceDetails()));
		return newBindingTemplate;
	}

	/**
	 * @return A new BindingTemplates element using the specified UDDI4J BindingTemplates's contents.
	 */
	public static BindingTemplates convert(org.uddi4j.datatype.binding.BindingTemplates uddiBindingTemplates)
	{
		if (uddiBindingTemplates == null)
			return null;
		BindingTemplates newBindingTemplates = new BindingTemplates();
		newBindingTemplates.setBindingTemplate(
			convertToBindingTemplates(uddiBindingTemplates.getBindingTemplateVector().toArray()));
		return newBindingTemplates;
	}

	/**
	 * @return A new UDDI4J BindingTemplates using the specified BindingTemplates's contents.
	 */
	public static org.uddi4j.datatype.binding.BindingTemplates convert(BindingTemplates bindingTemplates)
	{
		// A null argument yields an empty UDDI4J container rather than null, so callers can always
		// set the result on a parent.
		org.uddi4j.datatype.binding.BindingTemplates newBindingTemplates =
			new org.uddi4j.datatype.binding.BindingTemplates();
		if (bindingTemplates != null) {
			newBindingTemplates.setBindingTemplateVector(
				convertToBindingTemplatesVector(bindingTemplates.getBindingTemplate()));
		}
		return newBindingTemplates;
	}

	/**
	 * @return A new BusinessDetail using the specified UDDI4J BusinessDetail's contents.
	 */
	public static BusinessDetail convert(org.uddi4j.response.BusinessDetail uddiBusinessDetail) {
		if (uddiBusinessDetail == null)
			return null;
		BusinessDetail newBusinessDetail = new BusinessDetail();
		newBusinessDetail.setBusinessEntity(
			convertToBusinessEntities(uddiBusinessDetail.getBusinessEntityVector().toArray()));
		newBusinessDetail.setGeneric(org.uddi4j.response.BusinessDetail.GENERIC);
		newBusinessDetail.setOperator(uddiBusinessDetail.getOperator());
		newBusinessDetail.setTruncated(Truncated.fromValue(new NMToken(uddiBusinessDetail.getTruncated())));
		return newBusinessDetail;
	}
	
	/**
	 * @return A new BusinessDetailExt using the specified UDDI4J BusinessDetailExt's contents.
	 */
	public static BusinessDetailExt convert(org.uddi4j.response.BusinessDetailExt uddiBusinessDetailExt) {
		if (uddiBusinessDetailExt == null)
			return null;
		BusinessDetailExt newBusinessDetailExt = new BusinessDetailExt();
		newBusinessDetailExt.setBusinessEntityExt(
			convertToBusinessEntityExts(uddiBusinessDetailExt.getBusinessEntityExtVector().toArray()));
		newBusinessDetailExt.setGeneric(org.uddi4j.response.BusinessDetailExt.GENERIC);
		newBusinessDetailExt.setOperator(uddiBusinessDetailExt.getOperator());
		newBusinessDetailExt.setTruncated(Truncated.fromValue(new NMToken(uddiBusinessDetailExt.getTruncated())));
		return newBusinessDetailExt;
	}

	/**
	 * @return A new BusinessEntity using the specified UDDI4J BusinessEntity's contents.
	 */
	public static BusinessEntity convert(org.uddi4j.datatype.business.BusinessEntity uddiBusinessEntity) {
		if (uddiBusinessEntity == null)
			return null;
		BusinessEntity newBusinessEntity = new BusinessEntity();
		newBusinessEntity.setAuthorizedName(uddiBusinessEntity.getAuthorizedName());
		newBusinessEntity.setBusinessKey(uddiBusinessEntity.getBusinessKey());
		// The services, category bag, contacts, discovery URLs and identifier bag are attached
		// only when they hold at least one entry, so empty wrappers never appear in the result.
		if (uddiBusinessEntity.getBusinessServices() != null &&
			uddiBusinessEntity.getBusinessServices().getBusinessServiceVector().size() > 0) {
			newBusinessEntity.setBusinessServices(
				convert(uddiBusinessEntity.getBusinessServices()));
		}
		if (uddiBusinessEntity.getCategoryBag() != null &&
			uddiBusinessEntity.getCategoryBag().getKeyedReferenceVector().size() > 0) {
			newBusinessEntity.setCategoryBag(convert(uddiBusinessEntity.getCategoryBag()));
		}
		if (uddiBusinessEntity.getContacts() != null &&
			uddiBusinessEntity.getContacts().getContactVector().size() > 0) {
			newBusinessEntity.setContacts(convert(uddiBusinessEntity.getContacts()));
		}
		newBusinessEntity.setDescription(convertToDescriptions(uddiBusinessEntity.getDescriptionVector().toArray()));
		if (uddiBusinessEntity.getDiscoveryURLs() != null &&
			uddiBusinessEntity.getDiscoveryURLs().getDiscoveryURLVector().size() > 0) {
			newBusinessEntity.setDiscoveryURLs(convert(uddiBusinessEntity.getDiscoveryURLs()));
		}
		if (uddiBusinessEntity.getIdentifierBag() != null &&
			uddiBusinessEntity.getIdentifierBag().getKeyedReferenceVector().size() > 0) {
			newBusinessEntity.setIdentifierBag(convert(uddiBusinessEntity.getIdentifierBag()));
		}
		// Only the default name is carried over, as a single-element array; a missing name becomes
		// an empty string so the array never holds null content.
		Name[] nameArray = new Name[1];
		nameArray[0] = new Name(); 
		if (uddiBusinessEntity.getDefaultNameString() == null)
			nameArray[0].setContent("");
		else
			nameArray[0].setContent(uddiBusinessEntity.getDefaultNameString());
		newBusinessEntity.setName(nameArray);
		newBusinessEntity.setOperator(uddiBusinessEntity.getOperator());
		return newBusinessEntity;
	}

	/**
	 * @return A new BusinessInfo using the specified UDDI4J BusinessInfo's contents.
	 */
	public static BusinessInfo convert(org.uddi4j.response.BusinessInfo uddiBusinessInfo) {
		if (uddiBusinessInfo == null)
			return null;
		BusinessInfo newBusinessInfo = new BusinessInfo();
		newBusinessInfo.setBusinessKey(uddiBusinessInfo.getBusinessKey());
		newBusinessInfo.setDescription(convertToDescriptions(uddiBusinessInfo.getDescriptionVector().toArray()));
		// The name array always has exactly one entry, and a null UDDI4J name is stored as an
		// empty string.
		Name[] nameArray = new Name[1];
		nameArray[0] = new Name(); 
		if (uddiBusinessInfo.getNameString() == null)
			nameArray[0].setContent("");
		else
			nameArray[0].setContent(uddiBusinessInfo.getNameString());
		newBusinessInfo.setName(nameArray);
		newBusinessInfo.setServiceInfos(convert(uddiBusinessInfo.getServiceInfos()));
		return newBusinessInfo;
	}

	/**
	 * @return A new BusinessInfos using the specified UDDI4J BusinessInfos's contents.
	 */
	public static BusinessInfos convert(org.uddi4j.response.BusinessInfos uddiBusinessInfos) {
		if (uddiBusinessInfos == null)
			return null;
		BusinessInfos newBusinessInfos = new BusinessInfos();
		Object[] array = uddiBusinessInfos.getBusinessInfoVector().toArray();
		// With no entries the BusinessInfo array is left unset, unlike ServiceInfos, which gets a
		// zero-length array.
		if (array == null || array.length == 0)
			return newBusinessInfos;
		BusinessInfo[] newBusinessInfo = new BusinessInfo[array.length];
		for (int i = 0; i < array.length; i++) {
			newBusinessInfo[i] = 
				convert((org.uddi4j.response.BusinessInfo)array[i]);
		}
		newBusinessInfos.setBusinessInfo(newBusinessInfo);
		return newBusinessInfos;
	}

	/**
	 * @return A new BusinessList using the specified UDDI4J BusinessList's contents.
	 */
	public static BusinessList convert(org.uddi4j.response.BusinessList uddiBusinessList) {
		if (uddiBusinessList == null)
			return null;
		BusinessList newBusinessList = new BusinessList();
		newBusinessList.setBusinessInfos(convert(uddiBusinessList.getBusinessInfos()));
		newBusinessList.setGeneric(org.uddi4j.response.BusinessList.GENERIC);
		newBusinessList.setOperator(uddiBusinessList.getOperator());
		newBusinessList.setTruncated(Truncated.fromValue(new NMToken(uddiBusinessList.getTruncated())));
		return newBusinessList;
	}

	/**
	 * @return A new BusinessService using the specified UDDI4J BusinessService's contents.
	 */
	public static BusinessService convert(org.uddi4j.datatype.service.BusinessService uddiService) {
		if (uddiService == null)
			return null;
		BusinessService newService = new BusinessService();
		newService.setBindingTemplates(convert(uddiService.getBindingTemplates()));
		newService.setBusinessKey(uddiService.getBusinessKey());
		// Attach the CategoryBag element if it has any contents.
		if (uddiService.getCategoryBag() != null &&
			uddiService.getCategoryBag().getKeyedReferenceVector().size() != 0) {
			newService.setCategoryBag(convert(uddiService.getCategoryBag()));
		}
		newService.setDescription(convertToDescriptions(uddiService.getDescriptionVector().toArray()));
		Name[] nameArray = new Name[1];
		nameArray[0] = new Name(); 
		// Only the default name is kept, and null becomes an empty string.
		if (uddiService.getDefaultNameString() == null)
			nameArray[0].setContent("");
		else
			nameArray[0].setContent(uddiService.getDefaultNameString());
		newService.setName(nameArray);
		newService.setServiceKey(uddiService.getServiceKey());
		return newService;
	}

	/**
	 * @return A new BusinessServices using the specified UDDI4J BusinessServices's contents.
	 */
	public static BusinessServices convert(org.uddi4j.datatype.service.BusinessServices uddiBusinessServices) {
		if (uddiBusinessServices == null)
			return null;
		BusinessServices newBusinessServices = new BusinessServices();
		newBusinessServices.setBusinessService(
			convertToBusinessServices(uddiBusinessServices.getBusinessServiceVector().toArray()));
		return newBusinessServices;
	}

	/**
	 * @return A new UDDI4J BusinessServices using the specified BusinessServices's contents.
	 */
	public static org.uddi4j.datatype.service.BusinessServices convert(BusinessServices businessServices) {
		// A null argument yields an empty UDDI4J BusinessServices rather than null.
		org.uddi4j.datatype.service.BusinessServices newBusinessServices =
			new org.uddi4j.datatype.service.BusinessServices();
		if (businessServices != null) {
			newBusinessServices.setBusinessServiceVector(
				convertToBusinessServicesVector(businessServices.getBusinessService()));
		}
		return newBusinessServices;
	}

	/**
	 * @return A new CategoryBag using the specified UDDI4J CategoryBag's contents.
	 */
	public static CategoryBag convert(org.uddi4j.util.CategoryBag categoryBag) {
		if (categoryBag == null)
			return null;
		CategoryBag newCategoryBag = new CategoryBag();
		// The keyed references are set only when the UDDI4J vector is non-null and non-empty;
		// otherwise the new bag keeps its default.
		if (categoryBag.getKeyedReferenceVector() != null &&
			categoryBag.getKeyedReferenceVector().size() > 0) {
			newCategoryBag.setKeyedReference(
				convertToKeyedReferences(categoryBag.getKeyedReferenceVector().toArray()));
		}
		return newCategoryBag;
	}

	/**
	 * @return A new UDDI4J CategoryBag using the specified CategoryBag's contents.
	 */
	public static org.uddi4j.util.CategoryBag convert(CategoryBag categoryBag) {
		if (categoryBag == null)
			return null;
		org.uddi4j.util.CategoryBag newCategoryBag = new org.uddi4j.util.CategoryBag();
		newCategoryBag.setKeyedReferenceVector(convertToKeyedReferencesVector(categoryBag.getKeyedReference()));
		org.uddi4j.util.KeyedReference[] keyedReferenceArray =
			new org.uddi4j.util.KeyedReference[newCategoryBag.getKeyedReferenceVector().size()];
		newCategoryBag.getKeyedReferenceVector().toArray(keyedReferenceArray);
		return newCategoryBag;
	}

	/**
	 * @return A new Contact using the specified UDDI4J Contact's contents.
	 */
	public static Contact convert(org.uddi4j.datatype.business.Contact uddiContact) {
		if (uddiContact == null)
			return null;
		Contact newContact = new Contact();
		newContact.setAddress(convertToAddresses(uddiContact.getAddressVector().toArray()));
		newContact.setDescription(convertToDescriptions(uddiContact.getDescriptionVector().toArray()));
		newContact.setEmail(convertToEmails(uddiContact.getEmailVector().toArray()));
		// The UDDI4J contact must carry a person name, because its text is read without a null
		// check.
		newContact.setPersonName(uddiContact.getPersonName().getText());
		newContact.setPhone(convertToPhones(uddiContact.getPhoneVector().toArray()));
		newContact.setUseType(uddiContact.getUseType());
		return newContact;
	}

	/**
	 * @return A new Contacts using the specified UDDI4J Contacts's contents.
	 */
	public static Contacts convert(org.uddi4j.datatype.business.Contacts uddiContacts) {
		if (uddiContacts == null)
			return null;
		Contacts newContacts = new Contacts();
		newContacts.setContact(convertToContacts(uddiContacts.getContactVector().toArray()));
		return newContacts;
	}

	/**
	 * @return A new UDDI4J Contacts using the specified Contacts's contents.
	 */
	public static org.uddi4j.datatype.business.Contacts convert(Contacts contacts) {
		// A null argument yields an empty UDDI4J Contacts rather than null.
		org.uddi4j.datatype.business.Contacts newContacts = new org.uddi4j.datatype.business.Contacts();
		if (contacts != null) {
			newContacts.setContactVector(convertToContactsVector(contacts.getContact()));
		}
		return newContacts;
	}

	/**
	 * @return A new Description using the specified UDDI4J Description's contents.
	 */
	public static Description convert(org.uddi4j.datatype.Description uddiDescription) {
		if (uddiDescription == null)
			return null;
		Description newDescription = new Description();
		newDescription.setContent(uddiDescription.getText());
		// A description without a language takes the registry's configured default language code,
		// so every converted description has a lang value.
		String lang = uddiDescription.getLang();
		if (lang == null)
			lang = RegistryConfig.getHandle().getDefaultLanguageCode();
		newDescription.setLang(lang);
		return newDescription;
	}

	/**
	 * @return A new DiscoveryURL using the specified UDDI4J DiscoveryURL's contents.
	 */
	public static DiscoveryURL convert(org.uddi4j.util.DiscoveryURL discoveryURL) {
		if (discoveryURL == null)
			return null;
		DiscoveryURL newDiscoveryURL = new DiscoveryURL();
		// Content and use type are copied only when present, leaving the new object's defaults in
		// place otherwise.
		if (discoveryURL.getText() != null)
			newDiscoveryURL.setContent(discoveryURL.getText());
		if (discoveryURL.getUseType() != null)
			newDiscoveryURL.setUseType(discoveryURL.getUseType());
		return newDiscoveryURL;
	}

	/**
	 * @return A new UDDI4J DiscoveryURLs using the specified DiscoveryURLs' contents.
	 */
	public static org.uddi4j.util.DiscoveryURLs convert(DiscoveryURLs discoveryURLs) {
		// A null argument yields an empty UDDI4J DiscoveryURLs rather than null.
		org.uddi4j.util.DiscoveryURLs newDiscoveryURLs = new org.uddi4j.util.DiscoveryURLs();
		if (discoveryURLs == null)
			return newDiscoveryURLs;
		newDiscoveryURLs.setDiscoveryURLVector(convertToDiscoveryURLsVector(discoveryURLs.getDiscoveryURL()));
		org.uddi4j.util.DiscoveryURL[] discoveryURLArray =
			new org.uddi4j.util.DiscoveryURL[newDiscoveryURLs.getDiscoveryURLVector().size()];
		newDiscoveryURLs.getDiscoveryURLVector().toArray(discoveryURLArray);
		return newDiscoveryURLs;
	}

	/**
	 * @return A new DiscoveryURLs using the specified UDDI4J DiscoveryURLs' contents.
	 */
	public static DiscoveryURLs convert(org.uddi4j.util.DiscoveryURLs discoveryURLs) {
		if (discoveryURLs == null)
			return null;
		DiscoveryURLs newDiscoveryURLs = new DiscoveryURLs();
		newDiscoveryURLs.setDiscoveryURL(convertToDiscoveryURLs(discoveryURLs.getDiscoveryURLVector().toArray()));
		return newDiscoveryURLs;
	}

	/**
	 * @return A new DispositionReport using the specified UDDI4J DispositionReport's contents.
	 */
	public static DispositionReport convert(org.uddi4j.response.DispositionReport dispositionReport) {
		// No key type is attached to the result.
		return convert(dispositionReport, null);
	}

	/**
	 * @return A new DispositionReport using the specified UDDI4J DispositionReport's contents.
	 */
	public static DispositionReport convert(
		org.uddi4j.response.DispositionReport dispositionReport, KeyType keyType)
	{
		if (dispositionReport == null)
			return null;
		// The report always holds exactly one Result, built from the UDDI4J error code and errno,
		// and is marked as not truncated.
		DispositionReport newDispositionReport = new DispositionReport("");
		newDispositionReport.setGeneric(dispositionReport.getGeneric());
		newDispositionReport.setOperator(dispositionReport.getOperator());
		newDispositionReport.setTruncated(Truncated.fromValue(new NMToken("false")));
		Result[] newResultArray = new Result[1];
		newResultArray[0] = new Result();
		ErrInfo newErrInfo = new ErrInfo(); 
		newErrInfo.setErrCode(dispositionReport.getErrCode());
		newResultArray[0].setErrInfo(newErrInfo);
		newResultArray[0].setErrno(dispositionReport.getErrno());
		newDispositionReport.setResult(newResultArray);
		// The key type is set only when given, so the single-argument overload leaves it unset.
		if (keyType != null)
			newResultArray[0].setKeyType(keyType);
		return newDispositionReport;
	}

	/**
	 * @return A new DispositionReport using the specified UDDI4J UDDIException's contents.
	 */
	public static DispositionReport convert(UDDIException uddiException) {
		if (uddiException == null)
			return null;
	    // Only the error code and errno are taken from the exception's disposition report; generic
	    // and operator are fixed values.
	    DispositionReport dispositionReport = new DispositionReport("");
		Result[] newResultArray = new Result[1];
		newResultArray[0] = new Result();
		ErrInfo newErrInfo = new ErrInfo(); 
		// The exception must carry a disposition report, which is read without a null check.
		newErrInfo.setErrCode(uddiException.getDispositionReport().getErrCode());
		newResultArray[0].setErrInfo(newErrInfo);
		newResultArray[0].setErrno(uddiException.getDispositionReport().getErrno());
		dispositionReport.setResult(newResultArray);
		dispositionReport.setGeneric("2.0");
		dispositionReport.setOperator("JalmeDex UDDI Registry");
		return dispositionReport;
	}

	/**
	 * @return A new Email using the specified UDDI4J Email's contents.
	 */
	public static Email convert(org.uddi4j.datatype.business.Email uddiEmail) {
		if (uddiEmail == null)
			return null;
		Email newEmail = new Email();
		newEmail.setContent(uddiEmail.getText());
		newEmail.setUseType(uddiEmail.getUseType());
		return newEmail;
	}

	/**
	 * @return A new UDDI4J FindQualifiers using the specified FindQualifiers's contents.
	 */
	public static org.uddi4j.util.FindQualifiers convert(FindQualifiers findQualifiers) {
		if (findQualifiers == null)
			return null;
		org.uddi4j.util.FindQualifiers uddiFindQualifiers = new org.uddi4j.util.FindQualifiers();
		String[] qualifiers = findQualifiers.getFindQualifier();
		// A null or empty qualifier list yields an empty UDDI4J FindQualifiers, not null.
		if (qualifiers == null || qualifiers.length == 0)
			return uddiFindQualifiers;
		// Qualifiers are added in array order, one FindQualifier per string.
		for (int i = 0; i < qualifiers.length; i++) {
			uddiFindQualifiers.getFindQualifierVector().add(new FindQualifier(qualifiers[i]));
		}
		return uddiFindQualifiers;
	}

	/**
	 * @return A new HostingRedirector using the specified UDDI4J HostingRedirector's contents.
	 */
	public static HostingRedirector convert(org.uddi4j.datatype.binding.HostingRedirector uddiHostingRedirector) {
		if (uddiHostingRedirector == null)
			return null;
		HostingRedirector newHostingRedirector = new HostingRedirector();
		// A missing binding key is stored as an empty string, so the converted redirector never
		// has a null key.
		if (uddiHostingRedirector.getBindingKey() != null)
			newHostingRedirector.setBindingKey(uddiHostingRedirector.getBindingKey());
		else
			newHostingRedirector.setBindingKey("");
		return newHostingRedirector;
	}

	/**
	 * @return A new UDDI4J HostingRedirector using the specified HostingRedirector's contents.
	 */
	public static org.uddi4j.datatype.binding.HostingRedirector convert(HostingRedirector hostingRedirector) {
		if (hostingRedirector == null)
			return null;
		org.uddi4j.datatype.binding.HostingRedirector newHostingRedirector =
			new org.uddi4j.datatype.binding.HostingRedirector();
		newHostingRedirector.setBindingKey(hostingRedirector.getBindingKey());
		return newHostingRedirector;
	}

	/**
	 * @return A new IdentifierBag using the specified UDDI4J IdentifierBag's contents.
	 */
	public static IdentifierBag convert(org.uddi4j.util.IdentifierBag identifierBag) {
		if (identifierBag == null)
			return null;
		IdentifierBag newIdentifierBag = new IdentifierBag();
		// Unlike the category bag, an empty identifier bag is still converted and receives a
		// zero-length keyed reference array.
		if (identifierBag.getKeyedReferenceVector() != null) {
			Object[] array = new Object[identifierBag.getKeyedReferenceVector().size()];
			identifierBag.getKeyedReferenceVector().toArray(array);
			newIdentifierBag.setKeyedReference(convertToKeyedReferences(array));
		}
		return newIdentifierBag;
	}
	
	/**
	 * @return A new UDDI4J IdentifierBag using the specified IdentifierBag's contents.
	 */
	public static org.uddi4j.util.IdentifierBag convert(IdentifierBag identifierBag) {
		if (identifierBag == null)
			return null;
		org.uddi4j.util.IdentifierBag newIdentifierBag = new org.uddi4j.util.IdentifierBag();
		newIdentifierBag.setKeyedReferenceVector(convertToKeyedReferencesVector(identifierBag.getKeyedReference()));
		return newIdentifierBag;
	}

	/**
	 * @return A new InstanceDetails using the specified UDDI4J InstanceDetails's contents.
	 */
	public static InstanceDetails convert(org.uddi4j.datatype.binding.InstanceDetails uddiInstanceDetails) {
		if (uddiInstanceDetails == null)
			return null;
		InstanceDetails newInstanceDetails = new InstanceDetails();
		newInstanceDetails.setDescription(
			convertToDescriptions(uddiInstanceDetails.getDescriptionVector().toArray()));
		// The UDDI4J InstanceParms are optional, and their text is copied only when they are
		// present.
		if (uddiInstanceDetails.getInstanceParms() != null)
			newInstanceDetails.setInstanceParms(uddiInstanceDetails.getInstanceParms().getText());
		newInstanceDetails.setOverviewDoc(convert(uddiInstanceDetails.getOverviewDoc()));
		return newInstanceDetails;
	}

	/**
	 * @return A new UDDI4J InstanceDetails using the specified InstanceDetails's contents.
	 */
	public static org.uddi4j.datatype.binding.InstanceDetails convert(InstanceDetails instanceDetails) {
		if (instanceDetails == null)
			return null;
		org.uddi4j.datatype.binding.InstanceDetails newInstanceDetails =
			new org.uddi4j.datatype.binding.InstanceDetails();
		newInstanceDetails.setDescriptionVector(
			convertToDescriptionsVector(instanceDetails.getDescription()));
		// The parameter string is wrapped in a new InstanceParms even when it is null.
		newInstanceDetails.setInstanceParms(convertToInstanceParms(instanceDetails.getInstanceParms()));
		newInstanceDetails.setOverviewDoc(convert(instanceDetails.getOverviewDoc()));
		return newInstanceDetails;
	}

	/**
	 * @return A new KeyedReference using the specified UDDI4J KeyedReference's contents.
	 */
	public static KeyedReference convert(org.uddi4j.util.KeyedReference uddiKeyedReference) {
		if (uddiKeyedReference == null)
			return null;
		KeyedReference keyedReference = new KeyedReference();
		keyedReference.setKeyName(uddiKeyedReference.getKeyName());
		keyedReference.setKeyValue(uddiKeyedReference.getKeyValue());
		keyedReference.setTModelKey(uddiKeyedReference.getTModelKey());
		return keyedReference;
	}

	/**
	 * @return A new OverviewDoc using the specified UDDI4J OverviewDoc's contents.
	 */
	public static OverviewDoc convert(org.uddi4j.datatype.OverviewDoc uddiOverviewDoc) {
		if (uddiOverviewDoc == null)
			return null;
		OverviewDoc newOverviewDoc = new OverviewDoc();
		newOverviewDoc.setDescription(
			convertToDescriptions(uddiOverviewDoc.getDescriptionVector().toArray()));
		newOverviewDoc.setOverviewURL(uddiOverviewDoc.getOverviewURLString());
		return newOverviewDoc;
	}

	/**
	 * @return A new UDDI4J OverviewDoc using the specified OverviewDoc's contents.
	 */
	public static org.uddi4j.datatype.OverviewDoc convert(OverviewDoc overviewDoc) {
		if (overviewDoc == null)
			return null;
		org.uddi4j.datatype.OverviewDoc newOverviewDoc = new org.uddi4j.datatype.OverviewDoc();
		newOverviewDoc.setDescriptionVector(
			convertToDescriptionsVector(overviewDoc.getDescription()));
		newOverviewDoc.setOverviewURL(overviewDoc.getOverviewURL());
		return newOverviewDoc;
	}

	/**
	 * @return A new Phone using the specified UDDI4J Phone's contents.
	 */
	public static Phone convert(org.uddi4j.datatype.business.Phone uddiPhone) {
		if (uddiPhone == null)
			return null;
		Phone newPhone = new Phone();
		newPhone.setContent(uddiPhone.getText());
		newPhone.setUseType(uddiPhone.getUseType());
		return newPhone;
	}

	/**
	 * @return A new RegisteredInfo using the specified UDDI4J RegisteredInfo's contents.
	 */
	public static RegisteredInfo convert(org.uddi4j.response.RegisteredInfo uddiRegisteredInfo) {
		if (uddiRegisteredInfo == null)
			return null;
		RegisteredInfo newRegisteredInfo = new RegisteredInfo();
		newRegisteredInfo.setBusinessInfos(convert(uddiRegisteredInfo.getBusinessInfos()));
		newRegisteredInfo.setGeneric(org.uddi4j.response.RegisteredInfo.GENERIC);
		newRegisteredInfo.setOperator(uddiRegisteredInfo.getOperator());
		newRegisteredInfo.setTModelInfos(convert(uddiRegisteredInfo.getTModelInfos()));
		newRegisteredInfo.setTruncated(Truncated.fromValue(new NMToken(uddiRegisteredInfo.getTruncated())));
		return newRegisteredInfo;
	}

	/**
	 * @return A new ServiceDetail using the specified UDDI4J ServiceDetail's contents.
	 */
	public static ServiceDetail convert(org.uddi4j.response.ServiceDetail uddiServiceDetail) {
		if (uddiServiceDetail == null)
			return null;
		ServiceDetail newServiceDetail = new ServiceDetail();
		newServiceDetail.setBusinessService(
			convertToBusinessServices(uddiServiceDetail.getBusinessServiceVector().toArray()));
		newServiceDetail.setGeneric(org.uddi4j.response.ServiceDetail.GENERIC);
		newServiceDetail.setOperator(uddiServiceDetail.getOperator());
		newServiceDetail.setTruncated(Truncated.fromValue(new NMToken(uddiServiceDetail.getTruncated())));
		return newServiceDetail;
	}

	/**
	 * @return A new ServiceInfo using the specified UDDI4J ServiceInfo's contents.
	 */
	public static ServiceInfo convert(org.uddi4j.response.ServiceInfo uddiServiceInfo) {
		if (uddiServiceInfo == null)
			return null;
		ServiceInfo newServiceInfo = new ServiceInfo();
		newServiceInfo.setBusinessKey(uddiServiceInfo.getBusinessKey());
		// The name array always holds one entry; the UDDI4J name string is copied as is, null
		// included.
		Name[] nameArray = new Name[1];
		nameArray[0] = new Name(); 
		// TODO: How do we get an empty name string here?
		nameArray[0].setContent(uddiServiceInfo.getNameString());
		newServiceInfo.setName(nameArray);
		newServiceInfo.setServiceKey(uddiServiceInfo.getServiceKey());
		return newServiceInfo;
	}

	/**
	 * @return A new ServiceInfos using the specified UDDI4J ServiceInfos's contents.
	 */
	public static ServiceInfos convert(org.uddi4j.response.ServiceInfos uddiServiceInfos) {
		if (uddiServiceInfos == null)
			return null;
		ServiceInfos newServiceInfos = new ServiceInfos();
		Object[] array = uddiServiceInfos.getServiceInfoVector().toArray();
		// With no entries a zero-length ServiceInfo array is set, so the result never holds a null
		// array.
		if (array == null || array.length == 0) {
			newServiceInfos.setServiceInfo(new ServiceInfo[0]);
			return newServiceInfos;
		}
		ServiceInfo[] newServiceInfo = new ServiceInfo[array.length];
		for (int i = 0; i < array.length; i++) {
			newServiceInfo[i] = 
				convert((org.uddi4j.response.ServiceInfo)array[i]);
		}
		newServiceInfos.setServiceInfo(newServiceInfo);
		return newServiceInfos;
	}

	/**
	 * @return A new ServiceList using the specified UDDI4J ServiceList's contents.
	 */
	public static ServiceList convert(org.uddi4j.response.ServiceList uddiServiceList) {
		if (uddiServiceList == null)
			return null;
		ServiceList newServiceList = new ServiceList();
		newServiceList.setServiceInfos(convert(uddiServiceList.getServiceInfos()));
		newServiceList.setGeneric(org.uddi4j.response.ServiceList.GENERIC);
		newServiceList.setOperator(uddiServiceList.getOperator());
		newServiceList.setTruncated(Truncated.fromValue(new NMToken(uddiServiceList.getTruncated())));
		return newServiceList;
	}

	/**
	 * @return A new TModel using the specified UDDI4J TModel's contents.
	 */
	public static TModel convert(org.uddi4j.datatype.tmodel.TModel uddiTModel) {
		if (uddiTModel == null)
			return null;
		TModel newTModel = new TModel();
		newTModel.setAuthorizedName(uddiTModel.getAuthorizedName());
		// Attach the CategoryBag element if it has any contents.
		if (uddiTModel.getCategoryBag() != null &&
			uddiTModel.getCategoryBag().getKeyedReferenceVector().size() != 0) {
			newTModel.setCategoryBag(convert(uddiTModel.getCategoryBag()));
		}
		// Attach the IdentifierBag element if it has any contents.
		if (uddiTModel.getIdentifierBag() != null &&
			uddiTModel.getIdentifierBag().getKeyedReferenceVector().size() != 0) {
			newTModel.setIdentifierBag(convert(uddiTModel.getIdentifierBag()));
		}
		// The description vector is checked for null here, unlike the other converters, which call
		// toArray directly.
		if (uddiTModel.getDescriptionVector() != null) {
			newTModel.setDescription(convertToDescriptions(uddiTModel.getDescriptionVector().toArray()));
		}
		// Without a UDDI4J name the TModel name stays unset, while an empty name string is copied
		// as an empty name.
		if (uddiTModel.getName() != null) {
			Name newName = new Name(); 
			// If the name was an empty string, just assign the empty string again.
			newName.setContent(uddiTModel.getName().getText());
			newTModel.setName(newName);
		}
		// The operator, overview doc and key are copied only when present, leaving defaults
		// otherwise.
		if (uddiTModel.getOperator() != null)
			newTModel.setOperator(uddiTModel.getOperator());
		if (uddiTModel.getOverviewDoc() != null)
			newTModel.setOverviewDoc(convert(uddiTModel.getOverviewDoc()));
		if (uddiTModel.getTModelKey() != null)
			newTModel.setTModelKey(uddiTModel.getTModelKey());
		return newTModel;
	}
	
	/**
	 * @return A new UDDI4J TModel from the contents of the specified TModel object.
	 */
	public static org.uddi4j.datatype.tmodel.TModel convert(TModel newTModel) {
		if (newTModel == null)
			return null;
		org.uddi4j.datatype.tmodel.TModel tModel = new org.uddi4j.datatype.tmodel.TModel();
		tModel.setAuthorizedName(newTModel.getAuthorizedName());
		tModel.setCategoryBag(convert(newTModel.getCategoryBag()));
		tModel.setDescriptionVector(convertToDescriptionsVector(newTModel.getDescription()));
		tModel.setIdentifierBag(convert(newTModel.getIdentifierBag()));
		// The TModel must have a name, because its content is read without a null check.
		tModel.setName(newTModel.getName().getContent());
		tModel.setOperator(newTModel.getOperator());
		tModel.setOverviewDoc(convert(newTModel.getOverviewDoc()));
		tModel.setTModelKey(newTModel.getTModelKey());
		return tModel;
	}

	/**
	 * @return A new UDDI4J TModelBag from the contents of the specified TModelBag object.
	 */
	public static org.uddi4j.util.TModelBag convert(TModelBag tModelBag) {
		if (tModelBag == null)
			return null;
		org.uddi4j.util.TModelBag newTModelBag = new org.uddi4j.util.TModelBag();
		// The TModel key array must not be null, because convertToVector iterates over it
		// directly.
		newTModelBag.setTModelKeyVector(convertToVector(tModelBag.getTModelKey()));
		return newTModelBag;
	}

	/**
	 * @return A new TModelDetail using the specified UDDI4J TModelDetail's contents.
	 */
	public static TModelDetail convert(org.uddi4j.response.TModelDetail uddiTModelDetail) {
		if (uddiTModelDetail == null)
			return null;
		TModelDetail newTModelDetail = new TModelDetail();
		newTModelDetail.setTModel(convertToTModels(uddiTModelDetail.getTModelVector().toArray()));
		newTModelDetail.setGeneric(org.uddi4j.response.TModelDetail.GENERIC);
		newTModelDetail.setOperator(uddiTModelDetail.getOperator());
		newTModelDetail.setTruncated(Truncated.fromValue(new NMToken(uddiTModelDetail.getTruncated())));
		return newTModelDetail;
	}

	/**
	 * @return A new TModelInfo using the specified UDDI4J TModelInfo's contents.
	 */
	public static TModelInfo convert(org.uddi4j.response.TModelInfo uddiTModelInfo) {
		if (uddiTModelInfo == null)
			return null;
		TModelInfo newTModelInfo = new TModelInfo();
		Name name = new Name();
		name.setContent(uddiTModelInfo.getNameString());
		newTModelInfo.setName(name);
		newTModelInfo.setTModelKey(uddiTModelInfo.getTModelKey());
		return newTModelInfo;
	}

	/**
	 * @return A new TModelInfos using the specified UDDI4J TModelInfos's contents.
	 */
	public static TModelInfos convert(org.uddi4j.response.TModelInfos uddiTModelInfos) {
		if (uddiTModelInfos == null)
			return null;
		TModelInfos newTModelInfos = new TModelInfos();
		newTModelInfos.setTModelInfo(convertToTModelInfos(uddiTModelInfos.getTModelInfoVector().toArray()));
		return newTModelInfos;
	}

	/**
	 * @return A new TModelInstanceDetails using the specified UDDI4J TModelInstanceDetails's contents.
	 */
	public static TModelInstanceDetails convert(
		org.uddi4j.datatype.binding.TModelInstanceDetails uddiTModelInstanceDetails)
	{
		if (uddiTModelInstanceDetails == null)
			return null;
		TModelInstanceDetails newTModelInstanceDetails = new TModelInstanceDetails();
		newTModelInstanceDetails.setTModelInstanceInfo(
			convertToTModelInstanceInfos(uddiTModelInstanceDetails.getTModelInstanceInfoVector().toArray()));
		return newTModelInstanceDetails;
	}

	/**
	 * @return A new UDDI4J TModelInstanceDetails from the contents of the specified
	 * TModelInstanceDetails object.
	 */
	public static org.uddi4j.datatype.binding.TModelInstanceDetails convert(
		TModelInstanceDetails newModelInstanceDetails)
	{
		if (newModelInstanceDetails == null)
			return null;
		org.uddi4j.datatype.binding.TModelInstanceDetails modelInstanceDetails =
			new org.uddi4j.datatype.binding.TModelInstanceDetails();
		modelInstanceDetails.setTModelInstanceInfoVector(
			convertToTModelInstanceInfosVector(newModelInstanceDetails.getTModelInstanceInfo()));
		return modelInstanceDetails;
	}

	/**
	 * @return A new TModelInstanceInfo using the specified UDDI4J TModelInstanceInfo's contents.
	 */
	public static TModelInstanceInfo convert(org.uddi4j.datatype.binding.TModelInstanceInfo uddiTModelInstanceInfo)
	{
		if (uddiTModelInstanceInfo == null)
			return null;
		TModelInstanceInfo newTModelInstanceInfo = new TModelInstanceInfo();
		newTModelInstanceInfo.setDescription(
			convertToDescriptions(uddiTModelInstanceInfo.getDescriptionVector().toArray()));
		newTModelInstanceInfo.setInstanceDetails(convert(uddiTModelInstanceInfo.getInstanceDetails()));
		newTModelInstanceInfo.setTModelKey(uddiTModelInstanceInfo.getTModelKey());
		return newTModelInstanceInfo;
	}

	/**
	 * @return A new TModelList using the specified UDDI4J TModelList's contents.
	 */
	public static TModelList convert(org.uddi4j.response.TModelList uddiTModelList) {
		if (uddiTModelList == null)
			return null;
		TModelList newTModelList = new TModelList();
		newTModelList.setGeneric(org.uddi4j.response.TModelList.GENERIC);
		newTModelList.setOperator(uddiTModelList.getOperator());
		newTModelList.setTModelInfos(convert(uddiTModelList.getTModelInfos()));
		newTModelList.setTruncated(Truncated.fromValue(new NMToken(uddiTModelList.getTruncated())));
		return newTModelList;
	}
	
	/**
	 * @return An array of Address object built from the specified UDDI4J Address objects.
	 */
	public static Address[] convertToAddresses(Object[] uddiAddresses) {
		// A null or empty input yields a zero-length array, and each element must be a UDDI4J
		// Address or the cast fails.
		if (uddiAddresses == null || uddiAddresses.length == 0)
			return new Address[0];
		Address[] newAddresses = new Address[uddiAddresses.length];
		for (int i = 0; i < uddiAddresses.length; i++) {
			newAddresses[i] = convert((org.uddi4j.datatype.business.Address)uddiAddresses[i]);
		}
		return newAddresses;
	}

	/**
	 * @return A vector of UDDI4J Address objects built from the specified Address objects.
	 */
	public static Vector convertToAddressesVector(Address[] addresses) {
		// A null array yields an empty vector; elements keep their order.
		Vector newAddresses = new Vector();
		if (addresses == null)
			return newAddresses;
		for (int i = 0; i < addresses.length; i++) {
			newAddresses.add(convert(addresses[i]));
		}
		return newAddresses;
	}
	
	/**
	 * @return A vector of UDDI4J AddressLine objects built from the specified AddressLine objects.
	 */
	public static Vector convertToAddressLinesVector(AddressLine[] addressLines) {
		// Only each line's text is carried into UDDI4J; key name and key value are not set here.
		Vector newAddressLines = new Vector();
		if (addressLines == null)
			return newAddressLines;
		org.uddi4j.datatype.business.AddressLine newAddressLine = null;
		for (int i = 0; i < addressLines.length; i++) {
			newAddressLine = new org.uddi4j.datatype.business.AddressLine();
			newAddressLine.setText(addressLines[i].getContent());
			newAddressLines.add(newAddressLine);
		}
		return newAddressLines;
	}
	
	/**
	 * @return A new UDDI4J AuthToken using the specified values of the calling parameters.
	 */
	public static org.uddi4j.response.AuthToken convertToAuthToken(String authInfo, String operator) {
		// Without auth info no token is built and null is returned; the operator may be null.
		if (authInfo == null) {
			return null;
		}
		org.uddi4j.response.AuthToken newAuthToken = new org.uddi4j.response.AuthToken();
		newAuthToken.setAuthInfo(authInfo);
		newAuthToken.setOperator(operator);
		return newAuthToken;		
	}
	
	/**
	 * @return An array of BindingTemplate object built from the specified UDDI4J BindingTemplate objects.
	 */
	public static BindingTemplate[] convertToBindingTemplates(Object[] uddiBindingTemplates) {
		// A null or empty input yields a zero-length array; every element must be a UDDI4J
		// BindingTemplate.
		if (uddiBindingTemplates == null || uddiBindingTemplates.length == 0)
			return new BindingTemplate[0];
		BindingTemplate[] newBindingTemplates = new BindingTemplate[uddiBindingTemplates.length];
		for (int i = 0; i < uddiBindingTemplates.length; i++) {
			newBindingTemplates[i] = convert((org.uddi4j.datatype.binding.BindingTemplate)uddiBindingTemplates[i]);
		}
		return newBindingTemplates;		
	}
	
	/**
	 * @return A vector of UDDI4J BindingTemplate objects built from the specified BindingTemplate objects.
	 */
	public static Vector convertToBindingTemplatesVector(BindingTemplate[] bindingTemplates) {
		// The access point and hosting redirector are read from the binding template sequence,
		// which must be non-null for each template.
		Vector newBindingTemplates = new Vector();
		if (bindingTemplates == null)
			return newBindingTemplates;
		org.uddi4j.datatype.binding.BindingTemplate newBindingTemplate = null;
		for (int i = 0; i < bindingTemplates.length; i++) {
			newBindingTemplate = new org.uddi4j.datatype.binding.BindingTemplate();
			newBindingTemplate.setAccessPoint(
				convert(bindingTemplates[i].getBindingTemplateSequence().getAccessPoint()));
			newBindingTemplate.setBindingKey(bindingTemplates[i].getBindingKey());
			newBindingTemplate.setDescriptionVector(convertToDescriptionsVector(bindingTemplates[i].getDescription()));
			newBindingTemplate.setHostingRedirector(
				convert(bindingTemplates[i].getBindingTemplateSequence().getHostingRedirector()));
			newBindingTemplate.setServiceKey(bindingTemplates[i].getServiceKey());
			newBindingTemplate.setTModelInstanceDetails(
				convert(bindingTemplates[i].getTModelInstanceDetails()));
			newBindingTemplates.add(newBindingTemplate);
		}
		return newBindingTemplates;
	}
	
	/**
	 * @return An array of BusinessEntity object built from the specified UDDI4J BusinessEntity objects.
	 */
	public static BusinessEntity[] convertToBusinessEntities(Object[] uddiBusinessEntities) {
		if (uddiBusinessEntities == null || uddiBusinessEntities.length == 0)
			return new BusinessEntity[0];
		BusinessEntity[] newBusinessEntities = new BusinessEntity[uddiBusinessEntities.length];
		for (int i = 0; i < uddiBusinessEntities.length; i++) {
			newBusinessEntities[i] = convert((org.uddi4j.datatype.business.BusinessEntity)uddiBusinessEntities[i]);
		}
		return newBusinessEntities;
	}
	
	/**
	 * @return A vector of UDDI4J BusinessEntity objects built from the specified BusinessEntity objects.
	 */
	public static Vector convertToBusinessEntitiesVector(
		BusinessEntity[] newBusinessEntities)
	{
		// A null array yields an empty vector; each entity is rebuilt field by field.
		Vector businessEntities = new Vector();
		if (newBusinessEntities == null)
			return businessEntities;
		org.uddi4j.datatype.business.BusinessEntity businessEntity = null;
		for (int i = 0; i < newBusinessEntities.length; i++) {
			businessEntity = new org.uddi4j.datatype.business.BusinessEntity();
			businessEntity.setAuthorizedName(newBusinessEntities[i].getAuthorizedName());
			businessEntity.setBusinessKey(newBusinessEntities[i].getBusinessKey());
			businessEntity.setBusinessServices(convert(newBusinessEntities[i].getBusinessServices()));
			businessEntity.setCategoryBag(convert(newBusinessEntities[i].getCategoryBag()));
			// Contacts are set only when present, while the other nested parts are converted even
			// when null and yield empty containers or null.
			if (newBusinessEntities[i].getContacts() != null) {
				businessEntity.setContacts(convert(newBusinessEntities[i].getContacts()));
			}
			businessEntity.setDescriptionVector(convertToDescriptionsVector(newBusinessEntities[i].getDescription()));
			businessEntity.setDiscoveryURLs(convert(newBusinessEntities[i].getDiscoveryURLs()));
			businessEntity.setIdentifierBag(convert(newBusinessEntities[i].getIdentifierBag()));
			// Only the first name becomes the UDDI4J default name; with no names the default name
			// stays unset.
			Name[] nameArray = newBusinessEntities[i].getName();
			if (nameArray != null && nameArray.length > 0)
				businessEntity.setDefaultName(convertToName(nameArray[0].getContent()));
			businessEntity.setOperator(newBusinessEntities[i].getOperator());
			businessEntities.add(businessEntity);
		}
		return businessEntities;
	}
	
	/**
	 * @return A BusinessEntityExt object built from the specified UDDI4J BusinessEntity object.
	 */
	public static BusinessEntityExt convertToBusinessEntityExt(org.uddi4j.datatype.business.BusinessEntity uddiBusinessEntity) {
		if (uddiBusinessEntity == null)
			return null;
		// The ext wrapper holds only the converted entity.
		BusinessEntityExt newBusinessEntityExt = new BusinessEntityExt();
		newBusinessEntityExt.setBusinessEntity(convert(uddiBusinessEntity));
		return newBusinessEntityExt;
	}

	/**
	 * @return An array of BusinessEntityExt objects built from the specified UDDI4J BusinessEntity objects.
	 */
	public static BusinessEntityExt[] convertToBusinessEntityExts(Object[] uddiBusinessEntities) {
		// A null or empty input yields a zero-length array; every element must be a UDDI4J
		// BusinessEntity.
		if (uddiBusinessEntities == null || uddiBusinessEntities.length == 0)
			return new BusinessEntityExt[0];
		BusinessEntityExt[] newBusinessEntityExts =
			new BusinessEntityExt[uddiBusinessEntities.length];
		for (int i = 0; i < uddiBusinessEntities.length; i++) {
			newBusinessEntityExts[i] = 
				convertToBusinessEntityExt((org.uddi4j.datatype.business.BusinessEntity)uddiBusinessEntities[i]);
		}
		return newBusinessEntityExts;
	}
	
	/**
	 * @return An array of BusinessService object built from the specified UDDI4J BusinessService objects.
	 */
	public static BusinessService[] convertToBusinessServices(Object[] uddiBusinessServices) {
		if (uddiBusinessServices == null || uddiBusinessServices.length == 0)
			return new BusinessService[0];
		BusinessService[] newBusinessServices = new BusinessService[uddiBusinessServices.length];
		for (int i = 0; i < uddiBusinessServices.length; i++) {
			newBusinessServices[i] = convert((org.uddi4j.datatype.service.BusinessService)uddiBusinessServices[i]);
		}
		return newBusinessServices;		
	}

	/**
	 * @return A vector of UDDI4J BusinessService objects built from the specified BusinessService objects.
	 */
	public static Vector convertToBusinessServicesVector(BusinessService[] businessServices) {
		Vector newBusinessServices = new Vector();
		if (businessServices == null)
			return newBusinessServices;
		org.uddi4j.datatype.service.BusinessService newBusinessService = null;
		for (int i = 0; i < businessServices.length; i++) {
			newBusinessService = new org.uddi4j.datatype.service.BusinessService();
			newBusinessService.setBindingTemplates(convert(businessServices[i].getBindingTemplates()));
			newBusinessService.setBusinessKey(businessServices[i].getBusinessKey());
			newBusinessService.setCategoryBag(convert(businessServices[i].getCategoryBag()));
			newBusinessService.setDescriptionVector(convertToDescriptionsVector(businessServices[i].getDescription()));
			// Only the first name is carried across as the default name; with no names it stays
			// unset.
			Name[] nameArray = businessServices[i].getName();
			if (nameArray != null && nameArray.length >= 1)
				newBusinessService.setDefaultName(convertToName(nameArray[0].getContent()));
			newBusinessService.setServiceKey(businessServices[i].getServiceKey());
			newBusinessServices.add(newBusinessService);
		}
		return newBusinessServices;
	}
	
	/**
	 * @return An array of Contact object built from the specified UDDI4J Contact objects.
	 */
	public static Contact[] convertToContacts(Object[] uddiContacts) {
		if (uddiContacts == null || uddiContacts.length == 0)
			return new Contact[0];
		Contact[] newContacts = new Contact[uddiContacts.length];
		for (int i = 0; i < uddiContacts.length; i++) {
			newContacts[i] = convert((org.uddi4j.datatype.business.Contact)uddiContacts[i]);
		}
		return newContacts;		
	}

	/**
	 * @return A vector of UDDI4J Contact objects built from the specified Contact objects.
	 */
	public static Vector convertToContactsVector(Contact[] contacts) {
		// A null array yields an empty vector; each contact's nested lists are converted, and null
		// lists become empty vectors.
		Vector newContacts = new Vector();
		if (contacts == null)
			return newContacts;
		org.uddi4j.datatype.business.Contact newContact = null;
		for (int i = 0; i < contacts.length; i++) {
			newContact = new org.uddi4j.datatype.business.Contact();
			newContact.setAddressVector(convertToAddressesVector(contacts[i].getAddress()));
			newContact.setDescriptionVector(convertToDescriptionsVector(contacts[i].getDescription()));
			newContact.setEmailVector(convertToEmailsVector(contacts[i].getEmail()));
			newContact.setPersonName(contacts[i].getPersonName());
			newContact.setPhoneVector(convertToPhonesVector(contacts[i].getPhone()));
			newContact.setUseType(contacts[i].getUseType());
			newContacts.add(newContact);
		}
		return newContacts;
	}	
	
	/**
	 * @return An array of Description object built from the specified UDDI4J Description objects.
	 */
	public static Description[] convertToDescriptions(Object[] uddiDescriptions) {
		// A null or empty input yields a zero-length array, and each description gets a language
		// through the single converter.
		if (uddiDescriptions == null || uddiDescriptions.length == 0)
			return new Description[0];
		Description[] newDescriptions = new Description[uddiDescriptions.length];
		for (int i = 0; i < uddiDescriptions.length; i++) {
			newDescriptions[i] = convert((org.uddi4j.datatype.Description)uddiDescriptions[i]);
		}
		return newDescriptions;
	}

	/**
	 * @return A vector of UDDI4J Description objects built from the specified Description objects.
	 */
	public static Vector convertToDescriptionsVector(Description[] descriptions) {
		// The language is copied as is, so a null lang stays null on the UDDI4J side.
		Vector newDescriptions = new Vector();
		if (descriptions == null)
			return newDescriptions;
		org.uddi4j.datatype.Description newDescription = null;
		for (int i = 0; i < descriptions.length; i++) {
			newDescription = new org.uddi4j.datatype.Description();
			newDescription.setText(descriptions[i].getContent());
			newDescription.setLang(descriptions[i].getLang());
			newDescriptions.add(newDescription);
		}
		return newDescriptions;
	}
	
	/**
	 * @return An array of DiscoveryURL object built from the specified UDDI4J DiscoveryURL objects.
	 */
	public static DiscoveryURL[] convertToDiscoveryURLs(Object[] uddiDiscoveryURLs) {
		if (uddiDiscoveryURLs == null || uddiDiscoveryURLs.length == 0)
			return new DiscoveryURL[0];
		DiscoveryURL[] newDiscoveryURLs = new DiscoveryURL[uddiDiscoveryURLs.length];
		for (int i = 0; i < uddiDiscoveryURLs.length; i++) {
			newDiscoveryURLs[i] = convert((org.uddi4j.util.DiscoveryURL)uddiDiscoveryURLs[i]);
		}
		return newDiscoveryURLs;		
	}

	/**
	 * @return A vector of UDDI4J DiscoveryURL objects built from the specified DiscoveryURL objects.
	 */
	public static Vector convertToDiscoveryURLsVector(DiscoveryURL[] discoveryURLs) {
		Vector newDiscoveryURLs = new Vector();
		if (discoveryURLs == null)
			return newDiscoveryURLs;
		org.uddi4j.util.DiscoveryURL newDiscoveryURL = null;
		for (int i = 0; i < discoveryURLs.length; i++) {
			newDiscoveryURL = new org.uddi4j.util.DiscoveryURL();
			newDiscoveryURL.setText(discoveryURLs[i].getContent());
			newDiscoveryURL.setUseType(discoveryURLs[i].getUseType());
			newDiscoveryURLs.add(newDiscoveryURL);
		}
		return newDiscoveryURLs;
	}	

	/**
	 * @return An array of Email object built from the specified UDDI4J Email objects.
	 */
	public static Email[] convertToEmails(Object[] uddiEmails) {
		if (uddiEmails == null || uddiEmails.length == 0)
			return new Email[0];
		Email[] newEmails = new Email[uddiEmails.length];
		for (int i = 0; i < uddiEmails.length; i++) {
			newEmails[i] = convert((org.uddi4j.datatype.business.Email)uddiEmails[i]);
		}
		return newEmails;
	}

	/**
	 * @return A vector of UDDI4J Email objects built from the specified Email objects.
	 */
	public static Vector convertToEmailsVector(Email[] emails) {
		Vector newEmails = new Vector();
		if (emails == null)
			return newEmails;
		org.uddi4j.datatype.business.Email newEmail = null;
		for (int i = 0; i < emails.length; i++) {
			newEmail = new org.uddi4j.datatype.business.Email();
			newEmail.setText(emails[i].getContent());
			newEmail.setUseType(emails[i].getUseType());
			newEmails.add(newEmail);
		}
		return newEmails;
	}
	
	/**
	 * @return A UDDI4J InstanceParms object built from the specified string.
	 */
	public static InstanceParms convertToInstanceParms(String parms) {
		return new InstanceParms(parms);
	}

	/**
	 * @return An array of KeyedReference object built from the specified UDDI4J KeyedReference objects.
	 */
	public static KeyedReference[] convertToKeyedReferences(Object[] uddiKeyedReferences) {
		if (uddiKeyedReferences == null || uddiKeyedReferences.length == 0)
			return new KeyedReference[0];
		KeyedReference[] newKeyedReferences = new KeyedReference[uddiKeyedReferences.length];
		for (int i = 0; i < uddiKeyedReferences.length; i++) {
			newKeyedReferences[i] = convert((org.uddi4j.util.KeyedReference)uddiKeyedReferences[i]);
		}
		return newKeyedReferences;
	}

	/**
	 * @return A vector of UDDI4J KeyedReference objects built from the specified KeyedReference objects.
	 */
	public static Vector convertToKeyedReferencesVector(KeyedReference[] keyedReferences) {
		Vector newKeyedReferences = new Vector();
		if (keyedReferences == null)
			return newKeyedReferences;
		org.uddi4j.util.KeyedReference newKeyedReference = null;
		for (int i = 0; i < keyedReferences.length; i++) {
			newKeyedReference = new org.uddi4j.util.KeyedReference();
			newKeyedReference.setKeyName(keyedReferences[i].getKeyName());
			newKeyedReference.setKeyValue(keyedReferences[i].getKeyValue());
			newKeyedReference.setTModelKey(keyedReferences[i].getTModelKey());
			newKeyedReferences.add(newKeyedReference);
		}
		return newKeyedReferences;
	}	

	/**
	 * @return A UDDI4J Name object built from the first name within the specified array of Name objects.
	 */
	public static org.uddi4j.datatype.Name convertNamesToName(Name[] names) {
		// A null or empty array gives a Name with empty content; otherwise only the first name is
		// used.
		if (names == null || names.length == 0)
			return new org.uddi4j.datatype.Name("");
		return convertToName(names[0].getContent());
	}

	/**
	 * @return A UDDI4J Name object built from the specified string.
	 */
	public static org.uddi4j.datatype.Name convertToName(String name) {
		return new org.uddi4j.datatype.Name(name);
	}
	
	/**
	 * @return An array of Phone object built from the specified UDDI4J Phone objects.
	 */
	public static Phone[] convertToPhones(Object[] uddiPhones) {
		if (uddiPhones == null || uddiPhones.length == 0)
			return new Phone[0];
		Phone[] newPhones = new Phone[uddiPhones.length];
		for (int i = 0; i < uddiPhones.length; i++) {
			newPhones[i] = convert((org.uddi4j.datatype.business.Phone)uddiPhones[i]);
		}
		return newPhones;
	}

	/**
	 * @return A vector of UDDI4J Phone objects built from the specified Phone objects.
	 */
	public static Vector convertToPhonesVector(Phone[] phones) {
		Vector newPhones = new Vector();
		if (phones == null)
			return newPhones;
		org.uddi4j.datatype.business.Phone newPhone = null;
		for (int i = 0; i < phones.length; i++) {
			newPhone = new org.uddi4j.datatype.business.Phone();
			newPhone.setText(phones[i].getContent());
			newPhone.setUseType(phones[i].getUseType());
			newPhones.add(newPhone);
		}
		return newPhones;
	}
	
	/**
	 * @return An array of TModelInfo object built from the specified UDDI4J TModelInfo objects.
	 */
	public static TModelInfo[] convertToTModelInfos(Object[] uddiTModelInfos) {
		if (uddiTModelInfos == null || uddiTModelInfos.length == 0)
			return new TModelInfo[0];
		TModelInfo[] newTModelInfos = new TModelInfo[uddiTModelInfos.length];
		for (int i = 0; i < uddiTModelInfos.length; i++) {
			newTModelInfos[i] = convert((org.uddi4j.response.TModelInfo)uddiTModelInfos[i]);
		}
		return newTModelInfos;
	}

	/**
	 * @return An array of TModelInstanceInfo object built from the specified UDDI4J
	 * TModelInstanceInfo objects.
	 */
	public static TModelInstanceInfo[] convertToTModelInstanceInfos(Object[] uddiTModelInstanceInfos) {
		if (uddiTModelInstanceInfos == null || uddiTModelInstanceInfos.length == 0)
			return new TModelInstanceInfo[0];
		TModelInstanceInfo[] newTModelInstanceInfos = new TModelInstanceInfo[uddiTModelInstanceInfos.length];
		for (int i = 0; i < uddiTModelInstanceInfos.length; i++) {
			newTModelInstanceInfos[i] = convert((org.uddi4j.datatype.binding.TModelInstanceInfo)uddiTModelInstanceInfos[i]);
		}
		return newTModelInstanceInfos;
	}
	
	/**
	 * @return A vector of UDDI4J TModelInstanceInfo objects built from the specified TModelInstanceInfo objects.
	 */
	public static Vector convertToTModelInstanceInfosVector(TModelInstanceInfo[] tModelInstanceInfos) {
		Vector newTModelInstanceInfos = new Vector();
		if (tModelInstanceInfos == null)
			return newTModelInstanceInfos;
		org.uddi4j.datatype.binding.TModelInstanceInfo newTModelInstanceInfo = null;
		for (int i = 0; i < tModelInstanceInfos.length; i++) {
			newTModelInstanceInfo = new org.uddi4j.datatype.binding.TModelInstanceInfo();
			newTModelInstanceInfo.setDescriptionVector(
				convertToDescriptionsVector(tModelInstanceInfos[i].getDescription()));
			newTModelInstanceInfo.setInstanceDetails(
				convert(tModelInstanceInfos[i].getInstanceDetails()));
			newTModelInstanceInfo.setTModelKey(tModelInstanceInfos[i].getTModelKey());
			newTModelInstanceInfos.add(newTModelInstanceInfo);
		}
		return newTModelInstanceInfos;
	}
	
	/**
	 * @return An array of TModel object built from the specified UDDI4J TModel objects.
	 */
	public static TModel[] convertToTModels(Object[] uddiTModels) {
		if (uddiTModels == null || uddiTModels.length == 0)
			return new TModel[0];
		TModel[] newTModels = new TModel[uddiTModels.length];
		for (int i = 0; i < uddiTModels.length; i++) {
			newTModels[i] = convert((org.uddi4j.datatype.tmodel.TModel)uddiTModels[i]);
		}
		return newTModels;
	}

	/**
	 * @return A vector of UDDI4J TModel objects built from an array of TModel objects.
	 */
	public static Vector convertToTModelsVector(TModel[] newTModels) {
		Vector tModels = new Vector();
		if (newTModels == null)
			return tModels;
		for (int i = 0; i < newTModels.length; i++) {
			tModels.add(convert(newTModels[i]));
		}
		return tModels;
	}

	/**
	 * @return A vector of String objects from the specified array of String objects.
	 */
	public static Vector convertToVector(String[] tModelKeys) {
		// The array must not be null; keys are added in order, duplicates included.
		Vector v = new Vector();
		for (int i = 0; i < tModelKeys.length; i++) {
			v.add(tModelKeys[i]);
		}
		return v;
	}

	/**
	 * @return A DispositionReport object with an invalid request error result.
	 */
	public static DispositionReport createDispositionReport(String generic, String operator) {
		return createDispositionReport(generic, operator, null);
	}
	
	/**
	 * @return A DispositionReport object with an invalid request error result.
	 */
	public static DispositionReport createDispositionReport(
		String generic, String operator, KeyType keyType)
	{
		// The result always has errno 0 and the fixed invalid-request error code; the key type is
		// set even when null.
		Result result = new Result();
		ErrInfo errInfo = new ErrInfo();
		errInfo.setErrCode("Invalid Request message received.");
		result.setErrInfo(errInfo);
		result.setErrno(0);
		result.setKeyType(keyType);
		DispositionReport dispositionReport = new DispositionReport("");
		dispositionReport.setGeneric(generic);
		dispositionReport.setOperator(operator);
		// Here the truncated flag is parsed from a plain string, not from an NMToken.
		dispositionReport.setTruncated(Truncated.fromString("false"));
		dispositionReport.setResult(new Result[] {result});
		return dispositionReport;
	}
}

/*
 * Turns UDDI registry query results and their nested data types into an indented, multi-line
 * plain-text outline for display or logging. Each public method creates a StringBuffer, writes a
 * heading and hands the buffer to private walkers. The walkers recurse down the object tree
 * (business entity to service, binding template, instance details, and so on). Every walker
 * appends one line per field at the indent it was given and adds TABBED_OFFSET spaces for each
 * nested level. The only state is the buffer passed along the calls, so the walkers keep no fields
 * and each call builds its own string.
 */
package com.jalmedex.capestudio.uddibrowser.client.util;

import org.uddi4j.datatype.Description;
import org.uddi4j.datatype.OverviewDoc;
import org.uddi4j.datatype.binding.AccessPoint;
import org.uddi4j.datatype.binding.BindingTemplate;
import org.uddi4j.datatype.binding.InstanceDetails;
import org.uddi4j.datatype.binding.TModelInstanceInfo;
import org.uddi4j.datatype.business.Address;
import org.uddi4j.datatype.business.BusinessEntity;
import org.uddi4j.datatype.business.Contact;
import org.uddi4j.datatype.business.Email;
import org.uddi4j.datatype.business.Phone;
import org.uddi4j.datatype.service.BusinessService;
import org.uddi4j.datatype.tmodel.TModel;
import org.uddi4j.response.BusinessDetail;
import org.uddi4j.response.BusinessInfo;
import org.uddi4j.response.BusinessList;
import org.uddi4j.response.ServiceDetail;
import org.uddi4j.response.ServiceInfo;
import org.uddi4j.response.ServiceList;
import org.uddi4j.response.TModelDetail;
import org.uddi4j.response.TModelInfo;
import org.uddi4j.response.TModelList;
import org.uddi4j.util.CategoryBag;
import org.uddi4j.util.DiscoveryURL;
import org.uddi4j.util.IdentifierBag;
import org.uddi4j.util.KeyedReference;

/**
 * Holds no instance state; every member is static, and each public call owns a fresh StringBuffer,
 * so separate calls never share output.
 */
public class UDDIObjectStringifier {

  /**
   * Indent, in spaces, of the top-level heading line that each public method writes.
   */
  private static final int INITIAL_OFFSET = 0;
  
  /**
   * Extra spaces added for each nested level, so a child line sits two columns to the right of its
   * parent heading.
   */
  private static final int TABBED_OFFSET = 2;

  /**
   * Returns a string representation of the supplied BusinessDetail 
   */
  public static String getBusinessDetail(BusinessDetail businessDetail) {
    
    // StringBuffer is the only output sink; the private walkers append to this same instance, and
    // the method returns it as a String once the walk is done.
    StringBuffer sb = new StringBuffer();
    
    int offset = INITIAL_OFFSET;
    
    // A null detail yields a single heading line and no entity section, so callers always get a
    // non-null string back.
    if (businessDetail == null) {
      append(sb, offset, "Business Detail is null.");
      offset += TABBED_OFFSET;
    }
    else {
      append(sb, offset, "Business Detail is :");
      // The walker is called at offset 0, the same indent as the heading. With one entity the
      // output is: "Business Detail is :" at 0, "Number of Business Entities is : 1" at 0,
      // "Business Entity 0" at 2, and its name, key and operator at 4.
      Object[] businessEntities = businessDetail.getBusinessEntityVector().toArray();
      getBusinessEntities(businessEntities, sb, offset);
    }
    
    offset -= TABBED_OFFSET;
    return sb.toString();

  }

  /**
   * Returns a string representation of the supplied BusinessList 
   */
  public static String getBusinessList(BusinessList businessList) {
   
    StringBuffer sb = new StringBuffer();
    
    int offset = INITIAL_OFFSET;

    // Checks the list, its BusinessInfos wrapper and the wrapper's vector in that order, and stops
    // at the first null, so no getter is called on a null result. Any of the three being null
    // gives the same message.
    if (businessList == null || businessList.getBusinessInfos() == null || businessList.getBusinessInfos().getBusinessInfoVector() == null) {
      append(sb, offset, "Business List is null");
      offset += TABBED_OFFSET;
    }
    else {
      append(sb, offset, "Business List is :");
      Object[] businessInfos = businessList.getBusinessInfos().getBusinessInfoVector().toArray();
      getBusinessInfos(businessInfos, sb, offset);
    }
    
    offset -= TABBED_OFFSET;
    return sb.toString(); 
  }

  /**
   * Returns a string representation of the supplied KeyedReference[] 
   */
  public static String getCategories(KeyedReference[] keyedRefs) {
    // Starts the shared category walker at indent 0 with a new buffer. A null array prints
    // "Categories are null" instead of a count.
    StringBuffer sb = new StringBuffer();
    int offset = INITIAL_OFFSET;
    
    getCategories(keyedRefs, sb, offset);
    
    return sb.toString();
  }

  /**
   * Returns a string representation of the supplied DiscoveryURLs 
   */
  public static String getDiscoveryURLs(DiscoveryURL[] discoveryURLs) {
    // Delegates to the private Object[] walker. A DiscoveryURL[] is passed directly because every
    // reference array is also an Object[].
    StringBuffer sb = new StringBuffer();
    int offset = INITIAL_OFFSET;
    
    getDiscoveryURLs(discoveryURLs, sb, offset);
    
    return sb.toString();
  }

  /**
   * Returns a string representation of the supplied KeyedReference[] 
   */
  public static String getIdentifiers(KeyedReference[] keyedRefs) {
    // Same layout as getCategories, but the lines are labelled as identifiers. Null entries inside
    // the array are printed as "Identifier i is null." rather than being dereferenced.
    StringBuffer sb = new StringBuffer();
    int offset = INITIAL_OFFSET;
    
    getIdentifiers(keyedRefs, sb, offset);
    
    return sb.toString();
  }

  /**
   * Returns a string representation of the supplied ServiceDetail 
   */
  public static String getServiceDetail(ServiceDetail serviceDetail) {
    
    // Mirrors getBusinessDetail. The services are listed at the heading's own indent, with each
    // service's fields two levels deeper.
    StringBuffer sb = new StringBuffer();
    int offset = INITIAL_OFFSET;
    
    if (serviceDetail == null) {
      append(sb, offset, "Service Detail is null.");
      offset += TABBED_OFFSET;
    }
    else {
      append(sb, offset, "Service Detail is :");
      Object[] businessServices = serviceDetail.getBusinessServiceVector().toArray();
      getBusinessServices(businessServices, sb, offset);
    }
    
    offset -= TABBED_OFFSET;
    return sb.toString();
  }

  /**
   * Returns a string representation of the supplied ServiceList 
   */
  public static String getServiceList(ServiceList serviceList) {
    
    // Only the list reference itself is checked for null before its service infos are fetched and
    // listed.
    StringBuffer sb = new StringBuffer();
    int offset = INITIAL_OFFSET;
    
    if (serviceList == null) {
      append(sb, offset, "Service List is null");
      offset += TABBED_OFFSET;
    }
    else {
      append(sb, offset, "Service List is :");
      Object[] serviceInfos = serviceList.getServiceInfos().getServiceInfoVector().toArray();
      getServiceInfos(serviceInfos, sb, offset);
    }
    
    offset -= TABBED_OFFSET;
    return sb.toString();

  }

  /**
   * Returns a string representation of the supplied TModelDetail 
   */
  public static String getTModelDetail(TModelDetail tModelDetail) {
    
    // The TModel vector is converted to an array and walked in full, including each TModel's bags
    // and overview document.
    StringBuffer sb = new StringBuffer();
    int offset = INITIAL_OFFSET;
    
    if (tModelDetail == null) {
      append(sb, offset, "TModel Detail is null");
      offset += TABBED_OFFSET;
    }
    else {
      append(sb, offset, "TModel Detail is :");
      Object[] tModels = tModelDetail.getTModelVector().toArray();
      getTModels(tModels, sb, offset);
    }
    
    offset -= TABBED_OFFSET;
    return sb.toString();

  }


  /**
   * Returns a string representation of the supplied TModelList 
   */
  public static String getTModelList(TModelList tModelList) {
   
    StringBuffer sb = new StringBuffer();
    int offset = INITIAL_OFFSET;
    
    if (tModelList == null) {
      append(sb, offset, "TModelList is null.");
      offset += TABBED_OFFSET;
    }
    else {
      // Here the indent is raised before the walker is called, so the TModelInfo block starts two
      // columns right of the heading. Example: heading at 0, "Number of TModelInfos is : 1" at 2,
      // "TModelInfo 0" at 4, name and key at 6.
      append(sb, offset, "TModelList is :");
      offset += TABBED_OFFSET;
      Object[] tModelInfos = tModelList.getTModelInfos().getTModelInfoVector().toArray();
      getTModelInfos(tModelInfos, sb, offset);
    }
    
    offset -= TABBED_OFFSET;
    return sb.toString(); 
  }

  /**
   * Returns a string representation of the supplied TModelInfos 
   */
  public static String getTModelInfos(TModelInfo[] tModelInfos) {
   
    // Starts the TModelInfo walker directly at indent 0, with no heading line.
    StringBuffer sb = new StringBuffer();
    int offset = INITIAL_OFFSET;
    
    getTModelInfos(tModelInfos, sb, offset);
    
    return sb.toString();
  }

  /**
   * Lists plain TModel key strings rather than TModel objects. Example for two keys: the count
   * line at 0, "TModel 0" at 2, "TModel : <key>" at 4, then "TModel 1" at 2. A null element prints
   * "TModel is null" through getTModel.
   */
  public static String getTModels(String[] tModels) {
    
    StringBuffer sb = new StringBuffer();
    int offset = INITIAL_OFFSET;
    
    if (tModels == null) {
      append(sb, offset, "TModels are null.");
      offset += TABBED_OFFSET;
    }
    else {
      append(sb, offset, "Number of TModels is : " + tModels.length);
      offset += TABBED_OFFSET;
      // The offset is raised before each child and lowered after it, so every "TModel i" label
      // lines up at the same column.
      for (int i = 0; i < tModels.length; i++) {
        append(sb, offset, "TModel " + i);
        offset += TABBED_OFFSET;
      
        getTModel(tModels[i], sb, offset);
      
        offset -= TABBED_OFFSET;
      }
    }
    
    offset -= TABBED_OFFSET;
    
    return sb.toString();
  }

  /**
   * Returns a string representation of the supplied TModels 
   */
  public static String getTModels(TModel[] tModels) {
   
    // The three-argument call resolves to the private Object[] walker, which prints full TModel
    // details, unlike the String[] overload above.
    StringBuffer sb = new StringBuffer();
    int offset = INITIAL_OFFSET;
    
    getTModels(tModels, sb, offset);
    
    return sb.toString();
  }

  /**
   * Prints an access point as a heading plus URL and URL type, two columns deeper. Null fields
   * come out as the text "null", because string concatenation turns null into that word.
   */
  private static void getAccessPoint(AccessPoint accessPoint, StringBuffer sb, int offset) {
    
    if (accessPoint == null) {
      append(sb, offset, "AccessPoint is null");
    }
    else {
      append(sb, offset, "Access Point");
      offset += TABBED_OFFSET;

      append(sb, offset, "URL : " + accessPoint.getText());
      append(sb, offset, "URL Type : " + accessPoint.getURLType());

      offset -= TABBED_OFFSET;
    }
    
  }

  /**
   * Each element must be an Address. The cast throws ClassCastException for any other type, and a
   * null element would fail on the first getter call.
   */
  private static void getAddresses(Object[] addresses, StringBuffer sb, int offset) {
    if (addresses == null) {
      append(sb, offset, "Addresses are null");
    }
    else {
      append(sb, offset, "Number of Addresses  : " + addresses.length);
  
      offset += TABBED_OFFSET;
  
      Address address = null;
  
      // offset is a by-value copy, so raising and lowering it inside the loop only affects this
      // call's lines. The caller's indent for its next sibling section stays unchanged.
      for (int i = 0; i < addresses.length; i++) {
        address = (Address) addresses[i];
  
        append(sb, offset, "Address " + i);
  
        offset += TABBED_OFFSET;
        append(sb, offset, "Sort Code : " + address.getSortCode());
        append(sb, offset, "Use Type : " + address.getUseType());
        // Address lines are printed one level below their address, and that nested section carries
        // its own count line.
        getAddressLines(address.getAddressLineStrings().toArray(), sb, offset);
        offset -= TABBED_OFFSET;
      }
      offset -= TABBED_OFFSET;
    }
  }

  /**
   * Prints each address line's value under an "Address Line i" label. Each element is rendered
   * through string concatenation, so a null line appears as "null".
   */
  private static void getAddressLines(Object[] addressLines, StringBuffer sb, int offset) {
    if (addressLines == null) {
      append(sb, offset, "Address Lines are null");
    }
    else {
      
      append(sb, offset, "Number of Address Lines  : " + addressLines.length);
  
      offset += TABBED_OFFSET;
  
      for (int i = 0; i < addressLines.length; i++) {
  
        append(sb, offset, "Address Line " + i);
  
        offset += TABBED_OFFSET;
        append(sb, offset, "Address Line : " + addressLines[i]);
        offset -= TABBED_OFFSET;
      }
      offset -= TABBED_OFFSET;
    }
    
  }

  /**
   * Each element is expected to be a BindingTemplate. For each one it prints keys and redirector,
   * then descriptions, the access point and its TModel instance infos, all at one indent below the
   * template label.
   */
  private static void getBindingTemplates(Object[] bindingTemplates, StringBuffer sb, int offset) {
    if (bindingTemplates == null) {
      append(sb, offset, "BindingTemplates are null");
    }
    else {
      append(sb, offset, "Number of BindingTemplates is : " + bindingTemplates.length);
  
      offset += TABBED_OFFSET;
  
      BindingTemplate bindingTemplate = null;
  
      for (int i = 0; i < bindingTemplates.length; i++) {
        bindingTemplate = (BindingTemplate) bindingTemplates[i];
  
        append(sb, offset, "BindingTemplate " + i);
  
        offset += TABBED_OFFSET;
        // Binding key, service key and hosting redirector are printed as they are. Any of them may
        // read "null" if unset.
        append(sb, offset, "Binding Key : " + bindingTemplate.getBindingKey());
        append(sb, offset, "Service Key : " + bindingTemplate.getServiceKey());
        append(sb, offset, "Hosting Redirector : " + bindingTemplate.getHostingRedirector());
        // Descriptions, access point and TModel instance details are appended in this fixed order,
        // which sets their order in the output.
        Object[] bindingDescriptions = bindingTemplate.getDescriptionVector().toArray();
        getDescriptions(bindingDescriptions, sb, offset);
        
        AccessPoint accessPoint = bindingTemplate.getAccessPoint();
        getAccessPoint(accessPoint, sb, offset);
        // Goes through the TModelInstanceDetails wrapper to its vector. The wrapper is not
        // null-checked here, unlike the access point, which has a null branch.
        Object[] tModelInstanceDetails = 
          bindingTemplate.getTModelInstanceDetails().getTModelInstanceInfoVector().toArray();
        getTModelInstanceDetails(tModelInstanceDetails, sb, offset);
        offset -= TABBED_OFFSET;
      }
      offset -= TABBED_OFFSET;
    }
  }

  /**
   * The deepest walk in the class: an entity expands into descriptions, contacts, discovery URLs,
   * category bag, identifier bag and business services, each handled by its own walker at the
   * entity's inner indent.
   */
  private static void getBusinessEntities(Object[] businessEntities, StringBuffer sb, int offset) {
    if (businessEntities == null) {
      append(sb, offset, "Business Entities are null." );
    }
    else {
      append(sb, offset, "Number of Business Entities is : " + businessEntities.length);
      offset += TABBED_OFFSET;
      
      BusinessEntity businessEntity = null;
      
      // For entity i, the label sits at the loop indent and its fields two columns further right.
      // With a base offset of 0, "Business Entity 0" lands at 2 and "Business Name : ..." at 4.
      for (int i = 0; i < businessEntities.length; i++) {
        businessEntity = (BusinessEntity) businessEntities[i];
        append(sb, offset, "Business Entity " + i);
        offset += TABBED_OFFSET;
        append(sb, offset, "Business Name : " + businessEntity.getNameString());
        append(sb, offset, "Business Key : " + businessEntity.getBusinessKey());
        append(sb, offset, "Business Operator : " + businessEntity.getOperator());
        
        // The contacts, discovery URLs and services are reached through wrapper objects whose
        // vectors are converted to arrays. The category and identifier bags instead go to walkers
        // that handle a null bag.
        Object[] businessDescriptions = businessEntity.getDescriptionVector().toArray();
        getDescriptions(businessDescriptions, sb, offset);
        
        Object[] contacts = businessEntity.getContacts().getContactVector().toArray();
        getContacts(contacts, sb, offset);
        
        Object[] discoveryURLs = businessEntity.getDiscoveryURLs().getDiscoveryURLVector().toArray();
        getDiscoveryURLs(discoveryURLs, sb, offset);
        
        CategoryBag categoryBag = businessEntity.getCategoryBag();
        getCategoryBag(categoryBag, sb, offset);
        
        IdentifierBag identifierBag = businessEntity.getIdentifierBag();
        getIdentifierBag(identifierBag, sb, offset);
        
        // Services close each entity's block, so their binding templates and access points appear
        // last and most deeply indented.
        Object[] businessServices = businessEntity.getBusinessServices().getBusinessServiceVector().toArray();
        getBusinessServices(businessServices, sb, offset);
        
        offset -= TABBED_OFFSET;
      }
      offset -= TABBED_OFFSET;
    }
  }

  /**
   * Used by getBusinessList. Each BusinessInfo prints name, key, descriptions and a summary of its
   * service infos, without the contact or binding detail that full entities show.
   */
  private static void getBusinessInfos(Object[] businessInfos, StringBuffer sb, int offset) {
    
    
    if (businessInfos == null) {
      append(sb, offset, "Business Infos are null");
    }
    else {
      append(sb, offset, "Number of Business Infos is : " + businessInfos.length);
  
      offset += TABBED_OFFSET;
  
      BusinessInfo businessInfo = null;
  
      for (int i = 0; i < businessInfos.length; i++) {
        businessInfo = (BusinessInfo) businessInfos[i];
  
        append(sb, offset, "Business Info " + i);
  
        offset += TABBED_OFFSET;
        // getName is concatenated directly, so its own toString form is what appears after the
        // label.
        append(sb, offset, "Business Name : " + businessInfo.getName());
        append(sb, offset, "Business Key : " + businessInfo.getBusinessKey());
        Object[] businessDescriptions = businessInfo.getDescriptionVector().toArray();
        getDescriptions(businessDescriptions, sb, offset);
  
        // The service infos are a summary list: only name, service key and business key per
        // service, printed by getServiceInfos.
        Object[] serviceInfos = businessInfo.getServiceInfos().getServiceInfoVector().toArray();
        getServiceInfos(serviceInfos, sb, offset);
  
        offset -= TABBED_OFFSET;
      }
      offset -= TABBED_OFFSET;
    }
  }

  /**
   * Shared by the service-detail path and by each business entity. Every service prints its name,
   * keys, descriptions, category bag, then its binding templates.
   */
  private static void getBusinessServices(Object[] businessServices, StringBuffer sb, int offset) {
    if (businessServices == null) {
      append(sb, offset, "BusinessServices are null." );
    }
    else {
      append(sb, offset, "Number of BusinessServices is : " + businessServices.length);
      offset += TABBED_OFFSET;
      
      BusinessService businessService = null;
      
      for (int i = 0; i < businessServices.length; i++) {
        businessService = (BusinessService) businessServices[i];
        append(sb, offset, "BusinessService " + i);
        offset += TABBED_OFFSET;
        append(sb, offset, "Business Service Name : " + businessService.getNameString());
        append(sb, offset, "Business Key : " + businessService.getBusinessKey());
        append(sb, offset, "Service Key : " + businessService.getServiceKey());
        
        Object[] descriptions = businessService.getDescriptionVector().toArray();
        getDescriptions(descriptions, sb, offset);
        
        CategoryBag categoryBag = businessService.getCategoryBag();
        getCategoryBag(categoryBag, sb, offset);
        
        // Binding templates come last, so their access points and instance details nest under this
        // service's label.
        Object[] bindingTemplates = businessService.getBindingTemplates().getBindingTemplateVector().toArray();
        getBindingTemplates(bindingTemplates, sb, offset);
        
        offset -= TABBED_OFFSET;
      }
      offset -= TABBED_OFFSET;
    }
  }

  /**
   * The only walkers that tolerate null elements are this one and getIdentifiers. A null entry
   * gets a one-line note and the loop goes on to the next index.
   */
  private static void getCategories(Object[] keyedRefs, StringBuffer sb, int offset) {
    if (keyedRefs == null) {
      append(sb, offset, "Categories are null");
    }
    else {
      append(sb, offset, "Number of Categories is : " + keyedRefs.length);
  
      KeyedReference keyedRef = null;
  
      offset += TABBED_OFFSET;
  
      for (int i = 0; i < keyedRefs.length; i++) {
        keyedRef = (KeyedReference) keyedRefs[i];
        
        // Without this branch, a null KeyedReference would throw on getKeyName and cut off the
        // rest of the output.
        if (keyedRef == null) {
          append(sb, offset, "Category " + i + " is null.");
        }
        else {
          append(sb, offset, "Category " + i );
          offset += TABBED_OFFSET;
          append(sb, offset, "Key Name : " +keyedRef.getKeyName());
          append(sb, offset, "Key Value : " + keyedRef.getKeyValue());
          append(sb, offset, "TModel Key : " + keyedRef.getTModelKey());
  
          offset -= TABBED_OFFSET;
        }
      }
      offset -= TABBED_OFFSET;
    }
  }

  /**
   * A null bag prints the same "Categories are null" line as a null array. Otherwise the bag's
   * KeyedReference vector is turned into an array for the shared category walker.
   */
  private static void getCategoryBag(CategoryBag categoryBag, StringBuffer sb, int offset) {

    if (categoryBag == null) {
      append(sb, offset, "Categories are null");
    }
    else {
      getCategories(categoryBag.getKeyedReferenceVector().toArray(), sb, offset);
    }
  }

  /**
   * Each Contact prints person name and use type, then descriptions, addresses, emails and phones
   * in that order. Each of those comes from a vector converted to an array.
   */
  private static void getContacts(Object[] contacts, StringBuffer sb, int offset) {
    if (contacts == null) {
      append(sb, offset, "Contacts are null." );
    }
    else {
      append(sb, offset, "Number of Contacts is : " + contacts.length);
      offset += TABBED_OFFSET;
      
      Contact contact = null;
      
      for (int i = 0; i < contacts.length; i++) {
        contact = (Contact) contacts[i];
        append(sb, offset, "Contact " + i);
        offset += TABBED_OFFSET;
        append(sb, offset, "Person Name : " + contact.getPersonName());
        append(sb, offset, "Use Type : " + contact.getUseType());
        
        Object[] descriptions = contact.getDescriptionVector().toArray();
        
        getDescriptions(descriptions, sb, offset);
        
        // Addresses, emails and phones are each passed the contact's inner indent, so they are
        // siblings under "Contact i".
        Object[] addresses = contact.getAddressVector().toArray();
        getAddresses(addresses, sb, offset);
        
        Object[] emails = contact.getEmailVector().toArray();
        getEmails(emails, sb, offset);
        
        Object[] phones = contact.getPhoneVector().toArray();
        getPhones(phones, sb, offset);
        
        offset -= TABBED_OFFSET;
      }
      offset -= TABBED_OFFSET;
    }
  }

  /**
   * Called from almost every walker. Each Description prints its text and language code two
   * columns below its "Description i" label, and the count line sits at the caller's indent.
   */
  private static void getDescriptions(Object[] descriptions, StringBuffer sb, int offset) {
    if (descriptions == null) {
      append(sb, offset, "Descriptions are null." );
    }
    else {
      append(sb, offset, "Number of Descriptions is : " + descriptions.length);

      offset += TABBED_OFFSET;

      Description description = null;

      // Each element must be a non-null Description, since getText is called without a check.
      for (int i = 0; i < descriptions.length; i++) {
        description = (Description) descriptions[i];
        append(sb, offset, "Description " + i);
        offset += TABBED_OFFSET;
        append(sb, offset, "Description : " + description.getText());
        append(sb, offset, "Language Code : " + description.getLang());
        offset -= TABBED_OFFSET;
      }
      offset -= TABBED_OFFSET;
    }
  }

  /**
   * Each DiscoveryURL prints its URL text and use type beneath an indexed label. Elements must be
   * DiscoveryURL instances for the cast to succeed.
   */
  private static void getDiscoveryURLs(Object[] discoveryURLs, StringBuffer sb, int offset) {
    if (discoveryURLs == null) {
      append(sb, offset, "DiscoveryURLs are null");
    }
    else {
      append(sb, offset, "Number of DiscoveryURLs is : " + discoveryURLs.length);
  
      offset += TABBED_OFFSET;
  
      DiscoveryURL discoveryURL = null;
  
      for (int i = 0; i < discoveryURLs.length; i++) {
        discoveryURL = (DiscoveryURL) discoveryURLs[i];
        append(sb, offset, "DiscoveryURL " + i);
  
        offset += TABBED_OFFSET;
        append(sb, offset, "URL : "+discoveryURL.getText());
        append(sb, offset, "Use Type : "+discoveryURL.getUseType());
        offset -= TABBED_OFFSET;
      }
      offset -= TABBED_OFFSET;
    }
  }

  /**
   * Same indexed layout as phones: count, "Email i", then address text and use type two columns
   * deeper.
   */
  private static void getEmails(Object[] emails, StringBuffer sb, int offset) {
    if (emails == null) {
      append(sb, offset, "Emails are null");
    }
    else {
      append(sb, offset, "Number of Emails : " + emails.length);
  
      offset += TABBED_OFFSET;
  
      Email email = null;
  
      for (int i = 0; i < emails.length; i++) {
        email = (Email) emails[i];
  
        append(sb, offset, "Email " + i);
  
        offset += TABBED_OFFSET;
        append(sb, offset, "Address : " + email.getText());
        append(sb, offset, "Use Type : " + email.getUseType());
        offset -= TABBED_OFFSET;
      }
      offset -= TABBED_OFFSET;
    }
  }

  /**
   * Identical to getCategories except for the labels. Both read key name, key value and TModel key
   * from each KeyedReference.
   */
  private static void getIdentifiers(Object[] keyedRefs, StringBuffer sb, int offset) {
    if (keyedRefs == null) {
      append(sb, offset, "Identifiers are null");
    }
    else {
      append(sb, offset, "Number of Identifiers is : " + keyedRefs.length);
  
      KeyedReference keyedRef = null;
  
      offset += TABBED_OFFSET;
  
      for (int i = 0; i < keyedRefs.length; i++) {
        keyedRef = (KeyedReference) keyedRefs[i];
        
        // A null identifier entry is reported in place so that the indices of later entries stay
        // correct.
        if (keyedRef == null) {
          append(sb, offset, "Identifier " + i + " is null.");
        }
        else {
          append(sb, offset, "Identifier " + i );
          offset += TABBED_OFFSET;
          append(sb, offset, "Key Name : " +keyedRef.getKeyName());
          append(sb, offset, "Key Value : " + keyedRef.getKeyValue());
          append(sb, offset, "TModel Key : " + keyedRef.getTModelKey());
  
          offset -= TABBED_OFFSET;
        }
      }
      offset -= TABBED_OFFSET;
    }
  }

  /**
   * A null bag and a null array both print "Identifiers are null", so the two cases look the same
   * in the output.
   */
  private static void getIdentifierBag(IdentifierBag identifierBag, StringBuffer sb, int offset) {
    if (identifierBag == null) {
      append(sb, offset, "Identifiers are null");
    }
    else {
      getIdentifiers(identifierBag.getKeyedReferenceVector().toArray(), sb, offset);
    }
  }

  /**
   * Prints instance parameters, descriptions and the overview document, all one level below the
   * "InstanceDetails" heading.
   */
  private static void getInstanceDetails(InstanceDetails instanceDetails, StringBuffer sb, int offset) {
    if (instanceDetails == null) {
      append(sb, offset, "InstanceDetails are null");
    }
    else {
      append(sb, offset, "InstanceDetails");
      offset += TABBED_OFFSET;

      // getInstanceParms is concatenated as is, so an absent value shows as "null".
      append(sb, offset, "Instance Params : " + instanceDetails.getInstanceParms());

      Object[] descriptions = instanceDetails.getDescriptionVector().toArray();
      getDescriptions(descriptions, sb, offset);

      OverviewDoc overviewDoc = instanceDetails.getOverviewDoc();
      getOverviewDoc(overviewDoc, sb, offset);

    	offset -= TABBED_OFFSET;
    }
  }

  /**
   * Shared by TModels and instance details. Each prints the overview URL and then the document's
   * descriptions at the same inner indent.
   */
  private static void getOverviewDoc(OverviewDoc overviewDoc, StringBuffer sb, int offset) {
    if (overviewDoc == null) {
      append(sb, offset, "OverviewDoc is null");
    }
    else {
      append(sb, offset, "OverviewDoc");
      offset += TABBED_OFFSET;

      // The URL object is rendered through string concatenation, so what appears is its toString
      // form.
      append(sb, offset, "Overview URL : " + overviewDoc.getOverviewURL());

      Object[] descriptions = overviewDoc.getDescriptionVector().toArray();
      getDescriptions(descriptions, sb, offset);

      offset -= TABBED_OFFSET;
    }
  }

  /**
   * Each Phone prints its number text and use type under "Phone i". Elements must be non-null
   * Phone instances.
   */
  private static void getPhones(Object[] phones, StringBuffer sb, int offset) {
    if (phones == null) {
      append(sb, offset, "Phones are null");
    }
    else {
      append(sb, offset, "Number of Phones : " + phones.length);
  
      offset += TABBED_OFFSET;
  
      Phone phone = null;
  
      for (int i = 0; i < phones.length; i++) {
        phone = (Phone) phones[i];
  
        append(sb, offset, "Phone " + i);
  
        offset += TABBED_OFFSET;
        append(sb, offset, "Phone Number : " + phone.getText());
        append(sb, offset, "Use Type : " + phone.getUseType());
        offset -= TABBED_OFFSET;
      }
      offset -= TABBED_OFFSET;
    }
  }

  /**
   * Summary form of services: name, service key and business key only, without descriptions,
   * categories or bindings.
   */
  private static void getServiceInfos(Object[] serviceInfos, StringBuffer sb, int offset) {
    if (serviceInfos == null) {
      append(sb, offset, "Service Infos are null");
    }
    else {
      append(sb, offset, "Number of Service Infos is : " + serviceInfos.length);
      offset += TABBED_OFFSET;
      
      ServiceInfo serviceInfo = null;
      
      for (int i = 0; i < serviceInfos.length; i++) {
        serviceInfo = (ServiceInfo) serviceInfos[i];
        append(sb, offset, "ServiceInfo " + i);
        offset += TABBED_OFFSET;
        append(sb, offset, "Service Name : " + serviceInfo.getName());
        append(sb, offset, "Service Key : " + serviceInfo.getServiceKey());
        append(sb, offset, "Business Key : " + serviceInfo.getBusinessKey());
        offset -= TABBED_OFFSET;
      }
      offset -= TABBED_OFFSET;
    }
  }

  /**
   * Renders one TModel key string for the String[] overload of getTModels. A null key gets a
   * message of its own rather than the text "null".
   */
  private static void getTModel(String tModel, StringBuffer sb, int offset) {
    if (tModel == null) {
      append(sb, offset, "TModel is null");
    }
    else {
      append(sb, offset, "TModel : " + tModel);
    }
  }

  /**
   * Each TModelInfo shows only its name and key. Used by both getTModelList and the public
   * getTModelInfos.
   */
  private static void getTModelInfos(Object[] tModelInfos, StringBuffer sb, int offset) {
    if (tModelInfos == null) {
      append(sb, offset, "TModelInfos are null");
    }
    else {
      append(sb, offset, "Number of TModelInfos is : " + tModelInfos.length);
      offset += TABBED_OFFSET;
      
      TModelInfo tModelInfo = null;
      
      for (int i = 0; i < tModelInfos.length; i++) {
        tModelInfo = (TModelInfo) tModelInfos[i];
        append(sb, offset, "TModelInfo " + i);
        offset += TABBED_OFFSET;
        append(sb, offset, "TModel Name : " + tModelInfo.getName());
        append(sb, offset, "TModel Key : " + tModelInfo.getTModelKey()); 
        offset -= TABBED_OFFSET;
      }
      offset -= TABBED_OFFSET;
    }
  }

  /**
   * Walks the TModelInstanceInfo array taken from a binding template. Each info prints its TModel
   * key, its descriptions, then its instance details.
   */
  private static void getTModelInstanceDetails(Object[] tModelInstanceDetails, StringBuffer sb, int offset) {

    
    if (tModelInstanceDetails == null) {
      append(sb, offset, "TModelInstanceInfos are null");
    }
    else {
      append(sb, offset, "Number of TModelInstanceInfos is : " + tModelInstanceDetails.length);
      offset += TABBED_OFFSET;
      
      TModelInstanceInfo tModelInstanceInfo = null;
      
      for (int i = 0; i < tModelInstanceDetails.length; i++) {
        tModelInstanceInfo = (TModelInstanceInfo) tModelInstanceDetails[i];
        append(sb, offset, "TModelInstanceInfo " + i);
        offset += TABBED_OFFSET;
        append(sb, offset, "TModel Key : "+ tModelInstanceInfo.getTModelKey());
        Object[] tModelInstanceInfoDescriptions = tModelInstanceInfo.getDescriptionVector().toArray();
        getDescriptions(tModelInstanceInfoDescriptions, sb, offset);
        
        InstanceDetails instanceDetails = tModelInstanceInfo.getInstanceDetails();
        // Instance details go to a walker with a null branch, so an info without details prints
        // "InstanceDetails are null" instead of failing.
        getInstanceDetails(instanceDetails, sb, offset);
        offset -= TABBED_OFFSET;
      }
      offset -= TABBED_OFFSET;
    }
  }

  /**
   * Prints the full TModel: name, authorized name, operator, key, then descriptions, category bag,
   * identifier bag and overview document.
   */
  private static void getTModels(Object[] tModels, StringBuffer sb, int offset) {
    if (tModels == null) {
      append(sb, offset, "TModels are null" );
    }
    else {
    
      append(sb, offset, "Number of TModels is : " + tModels.length);
      offset += TABBED_OFFSET;
      
      TModel tModel = null;
      
      for (int i = 0; i < tModels.length; i++) {
        tModel = (TModel) tModels[i] ;
        append(sb, offset, "TModel " + i);
        offset += TABBED_OFFSET;
        // The four scalar fields are printed before the nested sections, so they come directly
        // under the "TModel i" label.
        append(sb, offset, "TModel Name : " + tModel.getName());
        append(sb, offset, "Authorized Name : " + tModel.getAuthorizedName());
        append(sb, offset, "TModel Operator : " + tModel.getOperator());
        append(sb, offset, "TModel Key : " + tModel.getTModelKey());
        
        Object[] descriptions = tModel.getDescriptionVector().toArray();
        getDescriptions(descriptions, sb, offset);
        
        CategoryBag categoryBag = tModel.getCategoryBag();
        getCategoryBag(categoryBag, sb, offset);
        
        IdentifierBag identifierBag = tModel.getIdentifierBag();
        getIdentifierBag(identifierBag, sb, offset);
        
        // The overview document comes last and is indented at the same level as this TModel's
        // other fields.
        OverviewDoc overviewDoc = tModel.getOverviewDoc();
        getOverviewDoc(overviewDoc, sb, offset);
        
       
        offset -= TABBED_OFFSET;
      }
      offset -= TABBED_OFFSET;
    }
  }

    
  /**
   * Utility method to commonise the appending of Strings to the StringBuffer.
   * 
   * @param sb The StringBuffer to append data to.
   * @param offset The number of spaces that should form the headroom.
   * @param str The String data to be appended.
   */
  private static void append(StringBuffer sb, int offset, String str) {
    // A null buffer silently drops the line instead of throwing.
    if (sb == null) {
      return;
    }
    
    // Every appended line is the indent, then the text, then a newline. The output therefore
    // always ends with "\n" and never needs a separator added later.
    sb.append(offset(offset) + str + "\n");
  }
  
  
  /**
   * Utility method returns offset number of spaces as a String.
   * 
   * @param offset The number of spaces desired.
   */
  private static String offset(int offset) {
    // Builds the indent one space per unit. A zero or negative offset makes the loop skip, so the
    // line gets no indent at all.
    StringBuffer offsetString = new StringBuffer();
    for (int i=0; i<offset; i++) {
      offsetString.append(" ");
    }
    return offsetString.toString();
  }
}

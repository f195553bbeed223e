/*
 * Displays a single UDDI business entity. Name, key, operator and authorized name appear as
 * labelled attributes, followed by the descriptions and a tabbed area holding contacts, category
 * bag, identifier bag and discovery URLs. jbInit builds the widget tree once in the constructor.
 * setBusinessDetails then copies the entity's values into those widgets, handing the descriptions,
 * the contacts and the three info lists to ComponentHelper or the sub-panels. The panel is filled
 * only through the constructor that takes a BusinessEntity, because setBusinessDetails is private
 * and has no other caller here.
 */
package com.jalmedex.capestudio.uddibrowser.gui;

import com.jalmedex.capestudio.common.gui.widget.Attribute;
import com.jalmedex.capestudio.uddibrowser.client.helper.CategoryBagHelper;
import com.jalmedex.capestudio.uddibrowser.client.helper.DiscoveryURLsHelper;
import com.jalmedex.capestudio.uddibrowser.client.helper.IdentifierBagHelper;
import com.jalmedex.capestudio.uddibrowser.gui.util.UDDIBrowserResourceBundle;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.Border;

import org.uddi4j.datatype.Description;
import org.uddi4j.datatype.Name;
import org.uddi4j.datatype.business.BusinessEntity;

public class CC_BusinessDetails extends JPanel
{
  private static final Logger logger = LogControl.getLogger(
    CC_BusinessDetails.class);
  /**
   * Looked up in jbInit to supply the attribute and tab label texts.
   */
  private UDDIBrowserResourceBundle resourceBundle;
  
  private JPanel basicInfoJPanel = new JPanel();
  private JPanel infoJPanel = new JPanel();  
  private JPanel infoComponentsJPanel = new JPanel();  
  private BorderLayout mainBorderLayout = new BorderLayout();
  private BorderLayout basicInfoBorderLayout = new BorderLayout();
  private BorderLayout infoBorderLayout = new BorderLayout();
  private BorderLayout infoComponentsBorderLayout = new BorderLayout();
  
  private Attribute nameAttribute = new Attribute();
  private JPanel nameJPanel = new JPanel();
  private BorderLayout nameBorderLayout = new BorderLayout();

  private Attribute keyAttribute = new Attribute();
  private JPanel keyJPanel = new JPanel();
  private BorderLayout keyBorderLayout = new BorderLayout();
  
  private Attribute operatorAttribute = new Attribute();
  private JPanel operatorJPanel = new JPanel();
  private BorderLayout operatorBorderLayout = new BorderLayout();
  
  private Attribute authorizedNameAttribute = new Attribute();
  private JPanel authorizedNameJPanel = new JPanel();
  private BorderLayout authorizedNameBorderLayout = new BorderLayout();

  private JPanel descriptionPanel = new JPanel();
  private CC_Description description = new CC_Description();
  private BorderLayout descriptionBorderLayout = new BorderLayout();
  
  private JPanel contactsPanel = new JPanel();
  private CC_Contacts contacts = new CC_Contacts();
  private BorderLayout contactsBorderLayout = new BorderLayout();
  
  private JPanel categoryInfoPanel = new JPanel();
  private CC_Information categoryInfo = new CC_Information();  
  private BorderLayout categoryInfoBorderLayout = new BorderLayout();

  private JPanel identifierInfoPanel = new JPanel();
  private CC_Information identifierInfo = new CC_Information();  
  private BorderLayout identifierInfoBorderLayout = new BorderLayout();
  
  private JPanel discoveryURLInfoPanel = new JPanel();
  private CC_Information discoveryURLInfo = new CC_Information();  
  private BorderLayout discoveryURLInfoBorderLayout = new BorderLayout();
  
  
  /**
   * Holds four tabs in the order they are added in jbInit: contacts, category, identifier and
   * discovery URL.
   */
  private JTabbedPane infosJTabbedPane = new JTabbedPane();
  
  /**
   * Created in jbInit with 4 pixels on top only, which separates the tabbed area from the
   * attributes above it.
   */
  private Border infoComponentsBorder;

  /**
   * A failure in jbInit is logged with the class name and not rethrown, so construction still
   * returns a panel, possibly incomplete.
   */
  public CC_BusinessDetails()
  {
    try
    {
      jbInit();
    } 
    catch(Exception e)
    {
      logger.exception(e, "Exception Creating " + this.getClass() );
    }
  }
  
  /**
   * Builds the widgets before filling them; a null entity leaves every field at its initial state.
   */
  public CC_BusinessDetails(BusinessEntity be)
  {
    this();
    setBusinessDetails(be);
  }
  
  /**
   * Writes every field in one pass and returns at once on null.
   */
  private void setBusinessDetails(BusinessEntity be)
  {
    if (be == null)
    {
      return;
    }
    
    // getName() must return non-null here because its text is read directly; the key, operator and
    // authorized name are passed through as they are.
    nameAttribute.setAttributeValue( be.getName().getText() );
    keyAttribute.setAttributeValue( be.getBusinessKey() );
    operatorAttribute.setAttributeValue( be.getOperator() );
    authorizedNameAttribute.setAttributeValue( be.getAuthorizedName() );
    ComponentHelper.setDesc(description, be.getDescriptionVector().toArray() );
    // Contacts are optional, so the contact panel is filled only when both the container and its
    // vector exist; otherwise it is left as constructed.
    if (be.getContacts() != null && be.getContacts().getContactVector() != null)
    {
      contacts.setComponents( be.getContacts().getContactVector().toArray() );
    }
    
    // info types: 1 = category, 2 = identifier, 3 = discovery URL
    ComponentHelper.setInfo(categoryInfo, be.getCategoryBag(), ComponentHelper.CATEGORY);
    ComponentHelper.setInfo(identifierInfo, be.getIdentifierBag(), ComponentHelper.IDENTIFIER);
    ComponentHelper.setInfo(discoveryURLInfo, be.getDiscoveryURLs(), ComponentHelper.DISCOVERY_URL);
  }
  
  private void jbInit() throws java.lang.Exception
  {
    // Fetched before any label text below is read from it.
    resourceBundle = UDDIBrowserResourceBundle.getHandle();
    
    infoComponentsBorder = BorderFactory.createEmptyBorder(4, 0, 0, 0);
    
    this.setLayout(mainBorderLayout);
    infoComponentsJPanel.setBorder(infoComponentsBorder );
    this.add(infoJPanel, BorderLayout.CENTER);

    infoJPanel.setLayout(infoBorderLayout);
        
    nameJPanel.setLayout(nameBorderLayout);
    nameAttribute.setAttributeName( resourceBundle.getResourceString("LABEL_NAME") );
    nameJPanel.add(nameAttribute, BorderLayout.CENTER);
    
    keyJPanel.setLayout(keyBorderLayout);
    keyAttribute.setAttributeName( resourceBundle.getResourceString("LABEL_KEY") );
    keyJPanel.add(keyAttribute, BorderLayout.CENTER);
    
    operatorJPanel.setLayout(operatorBorderLayout);
    operatorAttribute.setAttributeName( resourceBundle.getResourceString("LABEL_OPERATOR") );
    operatorJPanel.add(operatorAttribute, BorderLayout.CENTER);
    
    authorizedNameJPanel.setLayout(authorizedNameBorderLayout);
    authorizedNameAttribute.setAttributeName( resourceBundle.getResourceString("LABEL_AUTHORIZED_NAME") );
    authorizedNameJPanel.add(authorizedNameAttribute, BorderLayout.CENTER);
    
    descriptionPanel.setLayout(descriptionBorderLayout);
    descriptionPanel.add(description, BorderLayout.NORTH);
    
    basicInfoJPanel.setLayout(basicInfoBorderLayout);
    basicInfoJPanel.add(nameJPanel, BorderLayout.SOUTH);
    
    // The basic fields form a chain in which each panel holds its own widget and puts the next
    // panel SOUTH. The order is name, description, key, operator, authorized name, so they stack
    // in that order from top to bottom.
    nameJPanel.add(descriptionPanel, BorderLayout.SOUTH);
    descriptionPanel.add(keyJPanel, BorderLayout.SOUTH);
    keyJPanel.add(operatorJPanel, BorderLayout.SOUTH);
    operatorJPanel.add(authorizedNameJPanel, BorderLayout.SOUTH);

    // The basic fields take NORTH of infoJPanel at their preferred height, which leaves CENTER for
    // the tabbed area added last.
    infoJPanel.add(basicInfoJPanel, BorderLayout.NORTH);
    
    infoComponentsJPanel.setLayout(infoComponentsBorderLayout);

    contactsPanel.setLayout(contactsBorderLayout);
    contactsPanel.add(contacts, BorderLayout.CENTER);

    categoryInfoPanel.setLayout(categoryInfoBorderLayout);
    categoryInfoPanel.add(categoryInfo, BorderLayout.CENTER);
    
    identifierInfoPanel.setLayout(identifierInfoBorderLayout);
    identifierInfoPanel.add(identifierInfo, BorderLayout.CENTER);
    
    discoveryURLInfoPanel.setLayout(discoveryURLInfoBorderLayout);
    discoveryURLInfoPanel.add(discoveryURLInfo, BorderLayout.CENTER);
    
    infosJTabbedPane.add(contactsPanel, resourceBundle.getResourceString("LABEL_CONTACTS") );
    // The three info tabs take their titles from each helper's getGroup rather than from the
    // resource bundle.
    infosJTabbedPane.add(categoryInfoPanel, CategoryBagHelper.getGroup() );
    infosJTabbedPane.add(identifierInfoPanel, IdentifierBagHelper.getGroup() );
    infosJTabbedPane.add(discoveryURLInfoPanel, DiscoveryURLsHelper.getGroup() );
    
    infoComponentsJPanel.add(infosJTabbedPane, BorderLayout.CENTER);    
    
    infoJPanel.add(infoComponentsJPanel, BorderLayout.CENTER);    
  }

  /**
   * Standalone preview that fills a sample entity with a name, key, operator and one English
   * description. Contacts are left unset, so the contacts tab keeps its initial content.
   */
  public static void main(String[] args)
  {
    String OPENER_FRAME_NAME = "SampleVendor Business Details";
    BusinessEntity be = new BusinessEntity();
    be.setName( new Name("Sample Vendor Ltd") );
    be.setBusinessKey("5e4b4cda-3448-4b88-ace1-8584d43b7703");
    be.setOperator("Microsoft Corporation");
    
    Description desc = new Description("Sample Vendor produces platforms and tools for Web Services");
    desc.setLang("en");
    be.getDescriptionVector().add(desc);
    CC_BusinessDetails opener = new CC_BusinessDetails(be);
    ComponentHelper.createMainFrame(OPENER_FRAME_NAME, opener).show();
  }
}

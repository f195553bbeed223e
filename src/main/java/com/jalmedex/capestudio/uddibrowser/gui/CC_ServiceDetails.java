/*
 * Shows one UDDI business service as a Swing panel: the upper block stacks its name, descriptions,
 * service key and business key, and below it a tabbed pane holds its categories, binding templates
 * and binding instances. The no-argument constructor builds the empty layout through jbInit. The
 * BusinessService constructor then calls setBusinessDetails to fill those widgets, so the layout
 * must exist before any value is written. The panel keeps no reference to the service, and
 * setBusinessDetails is private, so showing a different service means building a new panel.
 */
package com.jalmedex.capestudio.uddibrowser.gui;

import com.jalmedex.capestudio.common.gui.widget.Attribute;
import com.jalmedex.capestudio.uddibrowser.client.helper.CategoryBagHelper;
import com.jalmedex.capestudio.uddibrowser.gui.util.UDDIBrowserResourceBundle;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.Border;

import org.uddi4j.datatype.Name;
import org.uddi4j.datatype.service.BusinessService;

/**
 * This class is used to display Service details.
 */
public class CC_ServiceDetails extends JPanel
{
    /**
     * The logger is looked up by the Class object for this panel, which loadClass finds by name
     * and which is cached in serviceDetailsClass. That field has no initializer of its own, so the
     * value assigned here during static initialization is kept.
     */
    private static final Logger logger              =
                                        LogControl.getLogger(
                                            CC_ServiceDetails.serviceDetailsClass == null ?
                                            serviceDetailsClass =
                                                loadClass("com.jalmedex.capestudio.uddibrowser.gui.CC_ServiceDetails") :
                                            CC_ServiceDetails.serviceDetailsClass);
    /**
     * Assigned in jbInit before any label or tab text is read from it.
     */
    private UDDIBrowserResourceBundle    resourceBundle;
    private JPanel           basicInfoJPanel          = new JPanel();
    private JPanel           infoJPanel               = new JPanel();
    private JPanel           infoComponentsJPanel     = new JPanel();
    private BorderLayout     mainBorderLayout         = new BorderLayout();
    private BorderLayout     basicInfoBorderLayout    = new BorderLayout();
    private BorderLayout     infoBorderLayout         = new BorderLayout();
    private BorderLayout     infoComponentsBorderLayout =
                                                            new BorderLayout();

    private Attribute        nameAttribute            =
                                                            new Attribute();
    private JPanel           nameJPanel               =
                                                            new JPanel();
    private BorderLayout     nameBorderLayout         =
                                                            new BorderLayout();

    private Attribute        serviceKeyAttribute      =
                                                            new Attribute();
    private JPanel           serviceKeyJPanel         =
                                                            new JPanel();
    private BorderLayout     serviceKeyBorderLayout   =
                                                            new BorderLayout();

    private Attribute        businessKeyAttribute     =
                                                            new Attribute();
    private JPanel           businessKeyJPanel        =
                                                            new JPanel();
    private BorderLayout     businessKeyBorderLayout  =
                                                            new BorderLayout();

    private JPanel           descriptionPanel         =
                                                            new JPanel();
    private CC_Description descriptionJPanel         =
                                                            new CC_Description();
    private BorderLayout     descriptionBorderLayout  =
                                                            new BorderLayout();

    private JPanel           categoryInfoPanel        =
                                                            new JPanel();
    private CC_Information      categoryInfoJPanel          =
                                                            new CC_Information();
    private BorderLayout     categoryInfoBorderLayout =
                                                            new BorderLayout();

    private JPanel           bindingTemplatesPanel    =
                                                            new JPanel();
    private CC_BindingTemplates       bindingTemplatesJPanel =
                                                            new CC_BindingTemplates();
    private BorderLayout     bindingTemplatesBorderLayout =
                                                            new BorderLayout();

    private JPanel           bindingInstancesPanel        =
                                                            new JPanel();
    private CC_BindingInstances       bindingInstancesJPanel     =
                                                            new CC_BindingInstances();
    private BorderLayout     bindingInstancesBorderLayout =
                                                            new BorderLayout();

    /**
     * Holds three tabs, added in jbInit in this order: categories, binding templates, binding
     * instances.
     */
    private JTabbedPane      infosJTabbedPane         = new JTabbedPane();
    /**
     * A 4-pixel empty gap on top only, separating the tabbed area from the basic information block
     * above it.
     */
    private Border           infoComponentsBorder;
    /**
     * Cache for the logger lookup above; it stays null until the static logger initializer assigns
     * it.
     */
    static Class             serviceDetailsClass;

    /**
     * Construct a new CC_ServiceDetails object.
     */
    public CC_ServiceDetails()
    {
        // If jbInit throws, the error is only logged and construction carries on, so the caller
        // gets a panel whose layout may be only partly built.
        try
        {
            jbInit();
        }
        catch (Exception ex)
        {
            logger.error("Exception creating " +
                                    getClass().getName(), ex);
        }
    }


    /**
     * Construct a new CC_ServiceDetails object using a
     * BusinessService .
     *
     * @param service -- The BusinessService to display.
     */
    public CC_ServiceDetails(BusinessService service)
    {
        // this() runs jbInit first, so every attribute and sub-panel exists before
        // setBusinessDetails writes values into it.
        this();
        setBusinessDetails(service);
    }

    /**
     * Copies the service's name text and two keys into the attribute widgets and hands its
     * description vector and category bag to ComponentHelper. It passes the same binding template
     * array to both the binding templates panel and the binding instances panel, so both tabs are
     * fed from one list of templates.
     */
    private void setBusinessDetails(BusinessService service)
    {
        // A null service leaves every widget as jbInit set it up, giving a labelled but empty
        // panel.
        if(service == null) return;

        // Only the text of the single Name returned by getName is shown.
        nameAttribute.setAttributeValue(
            service.getName().getText());

        serviceKeyAttribute.setAttributeValue(
            service.getServiceKey());

        businessKeyAttribute.setAttributeValue(
            service.getBusinessKey());

        // set up CC_Description
        ComponentHelper.setDesc(descriptionJPanel,
                               service.getDescriptionVector().toArray());

        // set up the Category components
        ComponentHelper.setInfo( categoryInfoJPanel,
                                    service.getCategoryBag(),
                                    ComponentHelper.CATEGORY);

        // set up BindingTemplates
        bindingTemplatesJPanel.setComponents(
            service.getBindingTemplates()
                      .getBindingTemplateVector().toArray());

        // set up BindingInstances
        bindingInstancesJPanel.setComponents(
            service.getBindingTemplates()
                      .getBindingTemplateVector().toArray());

    }

    /**
     * Builds the widget tree once. The basic block is a chain of BorderLayout panels, each placing
     * the next one in its SOUTH slot: name, then descriptions, then service key, then business
     * key. This stacks them top to bottom inside basicInfoJPanel. That block sits NORTH in
     * infoJPanel and the tabbed area fills its CENTER, so any extra height goes to the tabs.
     */
    private void jbInit() throws Exception
    {
        // Must come first, because every setAttributeName call and tab title below reads its text
        // from this bundle.
        resourceBundle = UDDIBrowserResourceBundle.getHandle();

        infoComponentsBorder =  BorderFactory.createEmptyBorder(4, 0, 0, 0);

        this.setLayout(mainBorderLayout);
        infoComponentsJPanel.setBorder(infoComponentsBorder);

        this.add(infoJPanel, BorderLayout.CENTER);
        infoJPanel.setLayout(infoBorderLayout);

        nameJPanel.setLayout(nameBorderLayout);
        nameAttribute.setAttributeName(
                            resourceBundle.getResourceString("LABEL_NAME"));
        nameJPanel.add(nameAttribute, BorderLayout.CENTER);

        serviceKeyJPanel.setLayout(serviceKeyBorderLayout);
        serviceKeyAttribute.setAttributeName(
                            resourceBundle.getResourceString("LABEL_SERVICE_KEY"));
        serviceKeyJPanel.add(serviceKeyAttribute, BorderLayout.CENTER);

        businessKeyJPanel.setLayout(businessKeyBorderLayout);
        businessKeyAttribute.setAttributeName(
                            resourceBundle.getResourceString("LABEL_BUSINESS_KEY"));
        businessKeyJPanel.add(businessKeyAttribute, BorderLayout.CENTER);

        descriptionPanel.setLayout(descriptionBorderLayout);
        // Descriptions take the NORTH slot so that the SOUTH slot of the same panel stays free for
        // the service key panel a few steps later.
        descriptionPanel.add(descriptionJPanel, BorderLayout.NORTH);

        basicInfoJPanel.setLayout(basicInfoBorderLayout);
        basicInfoJPanel.add(nameJPanel, BorderLayout.SOUTH);
        nameJPanel.add(descriptionPanel, BorderLayout.SOUTH);
        descriptionPanel.add(serviceKeyJPanel, BorderLayout.SOUTH);
        serviceKeyJPanel.add(businessKeyJPanel, BorderLayout.SOUTH);
        infoJPanel.add(basicInfoJPanel, BorderLayout.NORTH);

        infoComponentsJPanel.setLayout(infoComponentsBorderLayout);

        categoryInfoPanel.setLayout(categoryInfoBorderLayout);
        categoryInfoPanel.add(categoryInfoJPanel, BorderLayout.CENTER);

        bindingTemplatesPanel.setLayout(bindingTemplatesBorderLayout);
        bindingTemplatesPanel.add(bindingTemplatesJPanel, BorderLayout.CENTER);

        bindingInstancesPanel.setLayout(bindingInstancesBorderLayout);
        bindingInstancesPanel.add(bindingInstancesJPanel, BorderLayout.CENTER);

        // The category tab title comes from CategoryBagHelper rather than the resource bundle; the
        // other two tabs use bundle keys.
        infosJTabbedPane.add(categoryInfoPanel, CategoryBagHelper.getGroup());
        infosJTabbedPane.add(bindingTemplatesPanel,
                                resourceBundle.getResourceString("LABEL_BINDING_TEMPLATES"));
        infosJTabbedPane.add(bindingInstancesPanel,
                                resourceBundle.getResourceString("LABEL_BINDING_INSTANCES"));

        infoComponentsJPanel.add(infosJTabbedPane, BorderLayout.CENTER);

        infoJPanel.add(infoComponentsJPanel, BorderLayout.CENTER);
    }

    /**
     * This is a test of this class.
     * You invoke it like this:<br>
     * <code>java CC_ServiceDetails</code>
     */
    public static void main(String[] args)
    {
        final String OPENER_FRAME_NAME = "Examplesoft Service Details";

        // Builds an in-memory service with only a name and two keys set, and no descriptions,
        // categories or bindings, and shows it in a frame made by ComponentHelper.
        BusinessService service = new BusinessService();
        service.setName(new Name("Airport Weather Check"));
        service.setBusinessKey("5e4b4cda-3448-4b88-ace1-8584d43b7703");
        service.setServiceKey("55c48719-52dc-49d2-9a74-7c01383771b7");

        CC_ServiceDetails opener = new CC_ServiceDetails(service);
        ComponentHelper.createMainFrame(OPENER_FRAME_NAME, opener).show();
    }

    /**
     * Turns a missing class into NoClassDefFoundError. Because that is an Error, it leaves the
     * static logger initializer unwrapped, and class initialization fails with it.
     */
    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}

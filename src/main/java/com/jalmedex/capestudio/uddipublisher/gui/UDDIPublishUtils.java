/*
 * Builds the two-step UDDI publish wizard. Each public overload takes a JFrame or JDialog parent
 * and a service name or launcher callback, puts the service name into a new SwingToolModel under
 * LABEL_WEB_SERVICE_NAME, and delegates to the private builder. The builder adds the publish URL,
 * user, server URI and SOAP endpoint from system properties to the same model, creates the login
 * and publish views on it, and wraps each view in an InfoView. It then gives each view a settings
 * button and attaches validators that receive the parent and callback. reset and createWSDLURL are
 * standalone helpers.
 */
package com.jalmedex.capestudio.uddipublisher.gui;

import com.jalmedex.capestudio.common.config.CSProperties;
import com.jalmedex.capestudio.common.gui.Button;
import com.jalmedex.capestudio.common.launcher.LauncherCallBack;
import com.jalmedex.capestudio.common.util.PropertyUtils;
import com.jalmedex.capestudio.uddipublisher.gui.util.UDDIPublisherResourceBundle;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;
import com.jalmedex.tools.InfoView;
import com.jalmedex.tools.SwingToolModel;
import com.jalmedex.tools.WizardView;
import com.jalmedex.tools.settings.SettingsDialogAction;

import javax.swing.Action;
import javax.swing.JDialog;
import javax.swing.JFrame;

public class UDDIPublishUtils {

    /**
     * loadClass turns a missing class into NoClassDefFoundError, so a failure here surfaces while
     * the class is being initialized.
     */
    private static final Logger logger = LogControl.getLogger(loadClass("com.jalmedex.capestudio.uddipublisher.gui.UDDIPublishUtils"));

    public static SwingToolModel createDefaultModel() {
        return new SwingToolModel();
    }


    public static WizardView createUDDIPublishWizard(JFrame parent, String webservice) {
        SwingToolModel model = createDefaultModel();
        model.set("LABEL_WEB_SERVICE_NAME", webservice);
        Action action = new SettingsDialogAction(parent, model);
        return createUDDIPublishWizard(parent, model, action, (LauncherCallBack)null);
    }

    /**
     * project must be non-null, because its service name is read right away.
     */
    public static WizardView createUDDIPublishWizard(JFrame parent, LauncherCallBack project) {
        SwingToolModel model = createDefaultModel();
        model.set("LABEL_WEB_SERVICE_NAME", project.getService());
        Action action = new SettingsDialogAction(parent, model);
        return createUDDIPublishWizard(parent, model, action, project);
    }

    public static WizardView createUDDIPublishWizard(JDialog parent, String webservice) {
        SwingToolModel model = createDefaultModel();
        model.set("LABEL_WEB_SERVICE_NAME", webservice);
        Action action = new SettingsDialogAction(parent, model);
        return createUDDIPublishWizard(parent, model, action, (LauncherCallBack)null);
    }

    public static WizardView createUDDIPublishWizard(JDialog parent, LauncherCallBack project) {
        SwingToolModel model = createDefaultModel();
        model.set("LABEL_WEB_SERVICE_NAME", project.getService());
        Action action = new SettingsDialogAction(parent, model);
        return createUDDIPublishWizard(parent, model, action, project);
    }

    /**
     * Reads four system properties into an UDDIPublishOptions and copies each one into the model
     * under its LABEL_ key, so both wizard views start from the configured values.
     */
    private static void addToolOptionsToModel(SwingToolModel model) {
        //Get UDDIPublishOptions from the system properties
        CSProperties.getHandle();
        UDDIPublishOptions toolOptions = new UDDIPublishOptions();
        toolOptions.setEndpoint(
            PropertyUtils.getSystemProperty("cs.common.soap-endpoint")
        );
        toolOptions.setServerUrl(
            PropertyUtils.getSystemProperty("cs.common.server-uri")
        );
        toolOptions.setUrl(
            PropertyUtils.getSystemProperty("cs.common.uddi-publish-uri")
        );
        toolOptions.setUser(
            PropertyUtils.getSystemProperty("cs.common.uddi-publish-username")
        );

        //Then add them all to model
        model.getPlainDocument("LABEL_PUBLISH_URL");
        model.set("LABEL_PUBLISH_URL", toolOptions.getUrl());

        model.getPlainDocument("LABEL_USERNAME");
        model.set("LABEL_USERNAME", toolOptions.getUser());

        model.getPlainDocument("LABEL_SERVER_URI");
        model.set("LABEL_SERVER_URI", toolOptions.getServerUrl());

        model.getPlainDocument("LABEL_SOAP_ENDPOINT");
        model.set("LABEL_SOAP_ENDPOINT", toolOptions.getEndpoint());

    }


    /**
     * Like the two validator factories below, this picks a constructor by the parent's runtime
     * type; a parent that is neither a JDialog nor a JFrame, including null, yields null.
     */
    private static SettingsDialogAction createSettingsDialogAction(Object parent, SwingToolModel model) {
        if (parent instanceof JDialog)
            return new SettingsDialogAction((JDialog)parent, model);
        else if (parent instanceof JFrame)
            return new SettingsDialogAction((JFrame)parent, model);
        else
            return null;
    }

    private static LoginViewValidator createLoginViewValidator(Object parent, LauncherCallBack project) {
        if (parent instanceof JDialog)
            return new LoginViewValidator((JDialog)parent, project);
        else if (parent instanceof JFrame)
            return new LoginViewValidator((JFrame)parent, project);
        else
            return null;
    }

    private static PublishViewValidator createPublishViewValidator(Object parent, LauncherCallBack project) {
        if (parent instanceof JDialog)
            return new PublishViewValidator((JDialog)parent, project);
        else if (parent instanceof JFrame)
            return new PublishViewValidator((JFrame)parent, project);
        else
            return null;
    }
    /**
     * The login and publish views, their InfoView wrappers and every settings action all share one
     * model, so values entered in one step are visible to the other and to the validators.
     */
    private static WizardView createUDDIPublishWizard(Object parent, SwingToolModel model, Action action, LauncherCallBack project) {
        UDDIPublisherResourceBundle resource = UDDIPublisherResourceBundle.getHandle();

        addToolOptionsToModel(model);

        LoginView loginview = new LoginView(model);
        PublishView publishview = new PublishView(model);

        WizardView wizard = new WizardView(model);

        wizard.addButtonsForView(
        new Button[] {
            new Button(createSettingsDialogAction(parent, model))
        },
        publishview,
        0);

        wizard.addButtonsForView(
            new Button[] {
                new Button(createSettingsDialogAction(parent, model))
            },
            loginview,
            0);

        // The login button text is set both on the bare login view and on its InfoView wrapper;
        // only the wrappers are added as wizard steps, login first and then publish.
        wizard.setNextTextForView(
            resource.getResourceString("BUTTON_TEXT_LOGIN"),
            loginview);


        InfoView loginInfoView = new InfoView(resource.getResourceString("LABEL_LOGIN_TITLE"), resource.getResourceString("LABEL_LOGIN_INSTRUCTIONS"), loginview);
        InfoView publishInfoView = new InfoView(resource.getResourceString("LABEL_PUBLISH_TITLE"), resource.getResourceString("LABEL_PUBLISH_INSTRUCTIONS"), publishview);
        wizard.setNextTextForView(
            resource.getResourceString("BUTTON_TEXT_LOGIN"),
            loginInfoView);

        wizard.addView(loginInfoView);
        wizard.addView(publishInfoView);
        // Both the inner views and their wrappers receive their own settings button, each built on
        // a new action over the same model.
        wizard.addButtonsForView(
        new Button[] {
            new Button(createSettingsDialogAction(parent, model))
        },
        publishInfoView,
        0);

        wizard.addButtonsForView(
            new Button[] {
                new Button(createSettingsDialogAction(parent, model))
            },
            loginInfoView,
            0);

        wizard.setFinishText(resource.getResourceString("BUTTON_TEXT_PUBLISH"));
        // A non-null parent from the public overloads always matches one factory branch, so
        // neither validator is null there.
        wizard.addValidatorForView(createLoginViewValidator(parent, project), loginInfoView);
        wizard.addValidatorForView(createPublishViewValidator(parent, project), publishInfoView);
        return wizard;
    }

    /**
     * Clears the wizard and replaces its model with a new default one; the service name and tool
     * options set at build time are not added back here.
     */
    public static void reset(WizardView view) {
        view.reset();
        view.load(createDefaultModel());
    }

    /**
     * The URI is joined with no slash handling: "srv" and "Orders" give "srv/ccx/Orders?wsdl",
     * while "srv/" gives "srv//ccx/Orders?wsdl".
     */
    public static String createWSDLURL(String serverURI, String serviceName){
        return serverURI+"/ccx/"+serviceName+"?wsdl";
    }

    public static void main(String[] args) {
        SwingToolModel model = createDefaultModel();
        System.out.println(model);
    }

    /**
     * The checked ClassNotFoundException is rethrown as an unchecked NoClassDefFoundError so this
     * can be used in a static field initializer.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}

package com.jalmedex.capestudio.uddipublisher.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalmedex.capestudio.uddibrowser.client.RequiredInfo;
import com.jalmedex.capestudio.uddibrowser.client.RequiredServiceInfo;
import com.jalmedex.capestudio.uddibrowser.client.UDDISearchHelper;
import com.jalmedex.tools.SwingToolModel;
import com.jalmedex.uddi.host.UDDISoapHost;

import com.jalmedex.capestudio.common.config.CSProperties;

import java.io.File;

import javax.swing.JFrame;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The UDDI publisher's jobs behind its licence check (which refuses when the dialog shows): the
 * wizard is built as the publish dialog builds it, and its login and publish pages are validated as
 * the Login and Publish buttons do, against the project's UDDI server on a free localhost port.
 */
class UDDIPublisherJobsTest {

    private static UDDISoapHost host;
    private static String publishURL;

    @BeforeAll
    static void start() throws Exception {
        // Set only when the run gives no home of its own. It then resolves against the working
        // directory.
        if (System.getProperty("jalmedex.home") == null)
            System.setProperty("jalmedex.home", new File("home").getAbsolutePath());
        // Port 0 lets the host take a free port. The URL can only be built after the start, from
        // getPort.
        host = new UDDISoapHost(0, 0);
        publishURL = "http://localhost:" + host.getPort() + "/ccx/publish";
        // As if saved in the settings: a login then has nothing new to write back to cs.properties.
        CSProperties.getHandle();
        // The wizard reads its publish URL and user name from these, as the first test checks for
        // the URL.
        System.setProperty("cs.common.uddi-publish-uri", publishURL);
        System.setProperty("cs.common.uddi-publish-username", "demo");
    }

    @AfterAll
    static void stop() {
        host.stop();
    }

    static SwingToolModel loginModel(String password) {
        // "StockQuote" is the service name. It reappears in the published service's name, WSDL URL
        // and endpoint.
        SwingToolModel model = UDDIPublishUtils.createUDDIPublishWizard(new JFrame(), "StockQuote").getModel();
        model.set("LABEL_PASSWORD", password);
        return model;
    }

    @Test
    void publishesAWsdlsServiceUnderANewBusinessAfterLogin() throws Exception {
        SwingToolModel model = loginModel("demo");
        assertEquals(publishURL, model.get("LABEL_PUBLISH_URL"));
        // Validating the login page logs in. On success the model holds the helper under
        // UDDI_HELPER, which the publish page uses.
        assertTrue(new LoginViewValidator(null).validate(model));

        // The organisation type is chosen by label key: this one selects a new business under the
        // name set next.
        model.set("LABEL_PUBLISH_ORGANISATION_TYPE", "LABEL_PUBLISH_ORGANISATION_NEW");
        model.set("LABEL_PUBLISH_ORGANISATION_NEW_NAME", "Acme Publishing");
        model.set("LABEL_PUBLISH_ORGANISATION_DESCRIPTION", "Publishes stock quotes");
        model.set("LABEL_PUBLISH_SERVICE_TYPE_NEW_NAME", "StockQuote interface");
        PublishViewValidator publish = new PublishViewValidator(null);
        // Validating the publish page performs the publish. The reason is shown if it refuses.
        assertTrue(publish.validate(model), publish.getInvalidReason());

        UDDISearchHelper browser = new UDDISearchHelper();
        // The inquiry URL is the publish URL with "publish" replaced: .../ccx/publish becomes
        // .../ccx/inquire.
        browser.setURL(publishURL.replace("publish", "inquire"));
        browser.setActiveQualifier(UDDISearchHelper.NAME_STRING);
        browser.setQualifier("Acme Publishing");
        browser.find();
        RequiredInfo business = browser.getSearchResults()[0];
        RequiredServiceInfo service = (RequiredServiceInfo) browser.drillFind(business.getKey(), UDDISearchHelper.BUSINESS_TYPE)[0];
        assertEquals("StockQuote", service.getName());
        // WSDL URL and endpoint are both built from the service name "StockQuote".
        assertEquals("http://localhost:8000/ccx/StockQuote?wsdl", service.getWSDL());
        assertEquals("http://localhost:8000/soap/StockQuote", service.getEndPoints()[0]);
    }

    @Test
    void reportsAFailedLogin() {
        SwingToolModel model = loginModel("wrong");
        LoginViewValidator login = new LoginViewValidator(null);
        assertFalse(login.validate(model));
        // A failed login is reported against the user name field.
        assertEquals("LABEL_USERNAME", login.getInvalidProperty());
        assertTrue(login.getInvalidReason().startsWith("The login to the UDDI registry failed:"));
        // A failed login leaves no helper in the model.
        assertEquals(null, model.get(LoginViewValidator.UDDI_HELPER));
    }

    @Test
    void publishingNeedsAServiceType() throws Exception {
        SwingToolModel model = loginModel("demo");
        assertTrue(new LoginViewValidator(null).validate(model));
        // An empty list of existing types and no new type name leave nothing to publish under.
        model.set("LABEL_PUBLISH_SERVICE_TYPE_EXISTING_NAME", new String[0]);
        model.set("LABEL_PUBLISH_ORGANISATION_NEW_NAME", "Typeless");
        PublishViewValidator publish = new PublishViewValidator(null);
        assertFalse(publish.validate(model));
        assertEquals("Enter or choose a service type.", publish.getInvalidReason());
    }
}

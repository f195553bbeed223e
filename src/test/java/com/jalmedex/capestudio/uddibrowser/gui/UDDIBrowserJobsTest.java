/*
 * Runs the UDDI browser against a live registry host that is started once for the whole class and
 * stopped at the end. The static host and its inquiry URL are shared by every test. The first half
 * calls the search helper directly: a search by name, category or identifier, then a drill-down
 * from a business to its services and details. The second half opens the real dialog and drives it
 * the way a user does. Its private fields are reached by reflection, and the test thread polls
 * until the dialog shows and the background search ends. Modal calls are started with invokeLater
 * so the test thread can still act while they block.
 */
package com.jalmedex.capestudio.uddibrowser.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static com.jalmedex.capestudio.Components.find;

import com.jalmedex.capestudio.common.gui.dialog.MessageDialog;
import com.jalmedex.capestudio.uddibrowser.client.CategoryLists;
import com.jalmedex.capestudio.uddibrowser.client.IdentifierList;
import com.jalmedex.capestudio.uddibrowser.client.RequiredInfo;
import com.jalmedex.capestudio.uddibrowser.client.RequiredServiceInfo;
import com.jalmedex.capestudio.uddibrowser.client.TModelLists;
import com.jalmedex.capestudio.uddibrowser.client.UDDISearchHelper;
import com.jalmedex.capestudio.uddibrowser.client.holder.CategoriesHolder;
import com.jalmedex.capestudio.uddibrowser.client.holder.IdentifiersHolder;
import com.jalmedex.uddi.host.UDDISoapHost;

import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.uddi4j.datatype.binding.BindingTemplate;
import org.uddi4j.datatype.binding.TModelInstanceInfo;
import org.uddi4j.datatype.business.Address;
import org.uddi4j.datatype.business.AddressLine;
import org.uddi4j.datatype.business.Contact;
import org.uddi4j.datatype.service.BusinessService;
import org.uddi4j.util.KeyedReference;

/**
 * The UDDI browser's jobs against the project's UDDI server (seeded with the Sample Trading Company
 * and its StockQuoteService) on a free localhost port: searches through the browser's search
 * helper, the dialog and its panel driven as a user does.
 */
class UDDIBrowserJobsTest {

    /**
     * Built in start and stopped in stop, so every test talks to the same registry.
     */
    private static UDDISoapHost host;
    /**
     * Built from the port the host reports, not a fixed one. It feeds both the helper and the
     * registry box typed into in the dialog.
     */
    private static String inquiryURL;

    @BeforeAll
    static void start() throws Exception {
        // An existing value, such as one given on the command line, wins. Otherwise the home
        // directory under the working directory is used, and it is set before the host is built.
        if (System.getProperty("jalmedex.home") == null)
            System.setProperty("jalmedex.home", new File("home").getAbsolutePath());
        // Zero ports let the host pick free ones, which is why the URL below asks getPort rather
        // than naming a number.
        host = new UDDISoapHost(0, 0);
        inquiryURL = "http://localhost:" + host.getPort() + "/ccx/inquire";
    }

    @AfterAll
    static void stop() {
        // Runs once after all tests, so a test must not stop the host itself.
        host.stop();
    }

    /**
     * Each test gets its own helper pointed at the test registry. The caller still sets the
     * qualifier before find.
     */
    static UDDISearchHelper helper(String searchFor, String criterion) {
        UDDISearchHelper helper = new UDDISearchHelper();
        helper.setURL(inquiryURL);
        helper.setSearchFor(searchFor);
        helper.setActiveQualifier(criterion);
        return helper;
    }

    /**
     * Keeps result order, so Arrays.toString of one hit reads "[Sample Trading Company]".
     */
    static String[] names(RequiredInfo[] infos) {
        return Arrays.stream(infos).map(RequiredInfo::getName).toArray(String[]::new);
    }

    @Test
    void browsesBusinessesByNameWithWildcard() throws Exception {
        UDDISearchHelper helper = helper(UDDISearchHelper.SEARCH_FOR_BUSINESS, UDDISearchHelper.NAME_STRING);
        // A lowercase pattern still finds the mixed-case name, and each % covers a run of
        // characters: "le " after sample and "ing Company" after trad.
        helper.setQualifier("sample%trad%");
        helper.find();
        assertEquals("[Sample Trading Company]", Arrays.toString(names(helper.getSearchResults())));
    }

    @Test
    void browsesBusinessesByCategoryFromTheTaxonomyList() throws Exception {
        CategoriesHolder categories = new CategoriesHolder();
        // Index 0 of the NAICS list is the entry the later detail test expects in the business's
        // category bag.
        categories.addData(CategoryLists.getHandle().getDataList("NAICS").getData(0)); // Software Publishers
        UDDISearchHelper helper = helper(UDDISearchHelper.SEARCH_FOR_BUSINESS, UDDISearchHelper.CATEGORY_STRING);
        helper.setQualifier(categories);
        helper.find();
        assertEquals("[Sample Trading Company]", Arrays.toString(names(helper.getSearchResults())));
    }

    @Test
    void browsesBusinessesByIdentifier() throws Exception {
        UDDISearchHelper helper = helper(UDDISearchHelper.SEARCH_FOR_BUSINESS, UDDISearchHelper.IDENTIFIER_STRING);
        // Takes the keyed-reference template by its display name and fills in the value the seeded
        // business carries.
        KeyedReference duns = new IdentifierList().getIdentifier("D-U-N-S Number");
        duns.setKeyValue("123456789");
        IdentifiersHolder identifiers = new IdentifiersHolder();
        identifiers.addIdentifier(duns);
        helper.setQualifier(identifiers);
        helper.find();
        assertEquals("[Sample Trading Company]", Arrays.toString(names(helper.getSearchResults())));
    }

    @Test
    void showsServiceDetailsBindingTemplatesAndTModelInstances() throws Exception {
        UDDISearchHelper helper = helper(UDDISearchHelper.SEARCH_FOR_BUSINESS, UDDISearchHelper.NAME_STRING);
        helper.setQualifier("Sample");
        helper.find();
        // "Sample" as a name prefix is relied on to put the seeded business first.
        RequiredInfo business = helper.getSearchResults()[0];
        // With a business key and BUSINESS_TYPE, drillFind lists that business's services.
        RequiredInfo[] services = helper.drillFind(business.getKey(), UDDISearchHelper.BUSINESS_TYPE);
        assertEquals("[StockQuoteService]", Arrays.toString(names(services)));

        // getDetailledInfo returns a plain object whose class follows the type argument, hence the
        // cast.
        BusinessService service = (BusinessService) helper.getDetailledInfo(services[0].getKey(), UDDISearchHelper.SERVICE_TYPE);
        BindingTemplate binding = (BindingTemplate) service.getBindingTemplates().getBindingTemplateVector().get(0);
        assertEquals("http://localhost:8000/ccx/stockquote", binding.getAccessPoint().getText());
        // The access point above and this tModel key are both read from the first binding
        // template.
        TModelInstanceInfo instance = (TModelInstanceInfo) binding.getTModelInstanceDetails().getTModelInstanceInfoVector().get(0);
        assertEquals("uuid:5B1A7C4E-0D2F-4E63-9C11-6E5A2F3B8D01", instance.getTModelKey());
        // The same key with BUSINESS_TYPE yields the business entity, and its first category
        // reference carries the NAICS name.
        assertEquals("Software Publishers", ((KeyedReference) ((org.uddi4j.datatype.business.BusinessEntity) helper
                .getDetailledInfo(business.getKey(), UDDISearchHelper.BUSINESS_TYPE)).getCategoryBag()
                .getKeyedReferenceVector().get(0)).getKeyName());
    }

    @Test
    void typeTaxonomiesWithoutARegistryListTheirDefaultsOnce() {
        // With no registry URL set, TModelLists cannot ask a registry. Calling getDataList twice
        // and still seeing 3 entries shows the defaults are not added again.
        System.clearProperty(UDDISearchHelper.URL_PROPERTY);
        TModelLists lists = new TModelLists();
        lists.getDataList("transport");
        assertEquals(3, lists.getDataList("transport").getData().length);
    }

    @Test
    void anAddressAndAContactShowTheirUseTypes() throws Exception {
        Address address = new Address();
        address.setUseType("Mail");
        Contact contact = new Contact();
        contact.setPersonName("Alex Sample");
        contact.setUseType("Sales");
        // Lambdas cannot assign locals, so the panels come back through this array.
        JPanel[] panel = new JPanel[2];
        onEDT(() -> panel[0] = new CC_Address(new Address[] { address }));
        onEDT(() -> panel[1] = new CC_Contacts(new Contact[] { contact }));
        // find returns null when nothing matches, so non-null means a field shows the use type.
        assertNotNull(find(panel[0], JTextField.class, t -> "Mail".equals(t.getText())));
        assertNotNull(find(panel[1], JTextField.class, t -> "Sales".equals(t.getText())));
    }

    @Test
    void aContactWithoutAddressesShowsNoneOfTheLastOnes() throws Exception {
        Address address = new Address();
        address.setSortCode("DUBEX01");
        address.getAddressLineVector().add(new AddressLine("76, Sample Street"));
        // Built off the EDT and then refilled on it. The old sort code and street line must be
        // gone after an empty array is set.
        CC_Address panel = new CC_Address(new Address[] { address });
        onEDT(() -> panel.setComponents(new Address[0]));
        assertEquals(null, find(panel, JTextComponent.class, t -> t.getText().contains("DUBEX01") || t.getText().contains("Sample")));
    }

    // ---------------------------------------------------------------- the dialog, as a user drives it

    static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the runtime class itself, so a field inherited from a
        // superclass would not be found.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    static void onEDT(Runnable r) throws Exception {
        // Blocks until the EDT has run r. An exception thrown inside comes back wrapped in
        // InvocationTargetException.
        SwingUtilities.invokeAndWait(r);
    }

    /** Opens the dialog as the editors do (showDialog blocks), searches by name and waits for the search to end. */
    static UDDIBrowserPanel openAndSearch(CompletableFuture<RequiredServiceInfo> result, String searchFor,
            String name, boolean contains) throws Exception {
        // An owner frame that is never shown; close and the pick test dispose it.
        JFrame owner = new JFrame();
        UDDIBrowserDialog[] dialog = new UDDIBrowserDialog[1];
        onEDT(() -> dialog[0] = new UDDIBrowserDialog(owner));
        // showDialog blocks until the dialog closes, so it runs later on the EDT. Its return
        // value, or null, completes the future.
        SwingUtilities.invokeLater(() -> result.complete(dialog[0].showDialog()));
        UDDIBrowserPanel panel = (UDDIBrowserPanel) field(dialog[0], "uddiBrowserPanel");
        // Polls every 50 ms with no upper bound until the modal dialog is up, so the inputs below
        // reach a visible panel.
        while (!dialog[0].isShowing())
            Thread.sleep(50);
        onEDT(() -> {
            try {
                // Typed into the editor of the editable registry box, not added as an item.
                panel.getRegistryChoice().getChoiceBox().getEditor().setItem(inquiryURL);
                ((CC_Choice) field(panel, "searchForChoice")).getChoiceBox().setSelectedItem(searchFor);
                ((JTextField) field(panel, "nameField")).setText(name);
                // When contains is false the radio is left as the panel sets it.
                if (contains)
                    ((AbstractButton) field(panel, "containsRadio")).setSelected(true);
                ((AbstractButton) field(panel, "findButton")).doClick();
            } catch (Exception e) {
                // Runnable cannot throw checked reflection exceptions, so they are rethrown
                // unchecked and reach the test through invokeAndWait.
                throw new RuntimeException(e);
            }
        });
        // Waits at most 200 × 50 ms = 10 s for the worker field to be cleared, and stops early
        // once it is null.
        for (int i = 0; i < 200 && field(panel, "worker") != null; i++)
            Thread.sleep(50);
        return panel;
    }

    static void close(UDDIBrowserPanel panel) throws Exception {
        // The window is looked up before Cancel so its owner frame can still be disposed
        // afterwards.
        Window window = SwingUtilities.getWindowAncestor(panel);
        // Cancel ends the blocking showDialog. The business test then expects the future to hold
        // null.
        onEDT(() -> panel.getCancelButton().doClick());
        ((Window) window.getOwner()).dispose();
    }

    /**
     * Polls up to 100 × 50 ms = 5 s for a visible MessageDialog and returns null if none appears.
     */
    static MessageDialog message() throws Exception {
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows())
                if (w instanceof MessageDialog && w.isShowing())
                    return (MessageDialog) w;
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    void picksAServicesWsdlAndHandsItsUrlToTheCaller() throws Exception {
        CompletableFuture<RequiredServiceInfo> result = new CompletableFuture<>();
        // A lowercase prefix with contains off, so this is a starts-with search.
        UDDIBrowserPanel panel = openAndSearch(result, UDDISearchHelper.SEARCH_FOR_SERVICE, "stockquoteserv", false);
        JTable table = (JTable) field(panel, "resultsTable");
        onEDT(() -> {
            // Selecting row 0 and then Select closes the dialog and completes the future with that
            // service.
            table.setRowSelectionInterval(0, 0);
            panel.getSelectButton().doClick();
        });
        RequiredServiceInfo picked = result.get(10, TimeUnit.SECONDS);
        ((Window) SwingUtilities.getWindowAncestor(panel).getOwner()).dispose();
        assertEquals("StockQuoteService", picked.getName());
        // The WSDL URL is the access point checked in the detail test plus "?wsdl".
        assertEquals("http://localhost:8000/ccx/stockquote?wsdl", picked.getWSDL());
    }

    @Test
    void reportsASearchThatFindsNothing() throws Exception {
        UDDIBrowserPanel panel = openAndSearch(new CompletableFuture<>(), UDDISearchHelper.SEARCH_FOR_BUSINESS, "Nobody%", false);
        MessageDialog shown = message();
        // The message dialog's only text area is taken by the always-true predicate.
        assertEquals("Nothing in the registry matches the search.", find(shown, JTextArea.class, t -> true).getText());
        onEDT(shown::dispose);
        assertEquals(0, ((JTable) field(panel, "resultsTable")).getRowCount());
        close(panel);
    }

    // ---------------------------------------------------------------- rules the jobs rest on

    @Test
    void containsMatchesInsideNamesWhereStartsWithDoesNot() throws Exception {
        // Contains mode finds the one business that has "Trading" in the middle of its name.
        UDDIBrowserPanel panel = openAndSearch(new CompletableFuture<>(), UDDISearchHelper.SEARCH_FOR_BUSINESS, "Trading", true);
        assertEquals(1, ((JTable) field(panel, "resultsTable")).getRowCount());
        close(panel);

        UDDISearchHelper helper = helper(UDDISearchHelper.SEARCH_FOR_BUSINESS, UDDISearchHelper.NAME_STRING);
        helper.setQualifier("Trading");
        helper.find();
        // The same text as a plain name query finds nothing, so the panel's contains mode searches
        // more widely than the helper's name search.
        assertEquals(0, helper.getSearchResults().length);
    }

    @Test
    void selectingABusinessHandsNothingBackAndSaysWhy() throws Exception {
        CompletableFuture<RequiredServiceInfo> result = new CompletableFuture<>();
        UDDIBrowserPanel panel = openAndSearch(result, UDDISearchHelper.SEARCH_FOR_BUSINESS, "Sample", false);
        JTable table = (JTable) field(panel, "resultsTable");
        onEDT(() -> table.setRowSelectionInterval(0, 0));
        // Select on a business opens a modal message, which would hang invokeAndWait, so the click
        // is queued instead.
        SwingUtilities.invokeLater(() -> panel.getSelectButton().doClick());
        MessageDialog shown = message();
        assertTrue(find(shown, JTextArea.class, t -> true).getText().startsWith("Select a service"));
        onEDT(shown::dispose);
        // The browser stays open after the message, so the user can pick again.
        assertTrue(panel.isShowing());
        close(panel);
        // Nothing was picked, so cancelling hands back null.
        assertEquals(null, result.get(10, TimeUnit.SECONDS));
    }
}

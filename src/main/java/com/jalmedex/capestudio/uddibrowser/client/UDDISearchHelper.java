/*
 * Holds the state of one UDDI search form and turns it into registry queries. Setters record the
 * target kind (business, service or tModel), one active criterion with its value, find qualifiers
 * and a row limit. find() validates only the active criterion, sends the matching UDDIClient
 * query, and stores the raw response in a UDDISearchResults that getSearchResults converts for
 * display. find() must run before drillFind, getDetailledInfo or getSearchResults can reach a
 * registry, because it creates the client they reuse. Registry URLs come from UDDIProperties; each
 * successful search records its URL there and marks the cached URL list as stale.
 */
package com.jalmedex.capestudio.uddibrowser.client;

import com.jalmedex.capestudio.common.util.PropertyUtils;
import com.jalmedex.capestudio.common.util.StringUtils;
import com.jalmedex.capestudio.uddibrowser.client.helper.RequiredBusinessInfoHelper;
import com.jalmedex.capestudio.uddibrowser.client.helper.RequiredServiceInfoHelper;
import com.jalmedex.capestudio.uddibrowser.client.holder.CategoriesHolder;
import com.jalmedex.capestudio.uddibrowser.client.holder.FindQualifiersHolder;
import com.jalmedex.capestudio.uddibrowser.client.holder.IdentifiersHolder;
import com.jalmedex.capestudio.uddibrowser.client.holder.TModelInfosHolder;
import com.jalmedex.capestudio.uddibrowser.client.util.UDDIObjectStringifier;
import com.jalmedex.logger.LogControl;
import com.jalmedex.logger.Logger;

import java.util.StringTokenizer;
import java.util.Vector;

import org.uddi4j.response.BusinessList;
import org.uddi4j.response.ServiceList;
import org.uddi4j.util.CategoryBag;
import org.uddi4j.util.DiscoveryURL;
import org.uddi4j.util.DiscoveryURLs;
import org.uddi4j.util.FindQualifiers;
import org.uddi4j.util.IdentifierBag;
import org.uddi4j.util.KeyedReference;
import org.uddi4j.util.TModelBag;

/**
 * Helper for the UDDI browsing view. Holds the search settings and runs the
 * searches through a UDDIClient.
 */
public class UDDISearchHelper {
    private static final Logger logger = LogControl.getLogger(UDDISearchHelper.class);

    /**
     * Row limit stored for the Unlimited choice. setMaximumRows maps the UNLIMITED_ROWS_STRING
     * label to this 0, and setDefaults starts from it.
     */
    private static final int UNLIMITED_ROWS = 0;

    private static final String UNLIMITED_ROWS_STRING = "Unlimited";
    /**
     * Business keys that getBusinessKey chooses between for service searches. This first one is
     * returned when the URL is null or matches none of the listed registry URLs.
     */
    private static final String CAPE_CLEAR_ANY_BUSINESS_KEY = "*";
    private static final String IBM_ANY_BUSINESS_KEY = "*";
    private static final String MICROSOFT_ANY_BUSINESS_KEY = "";
    private static final String XMETHODS_ANY_BUSINESS_KEY = "";

    /**
     * Labels for the search target. find() compares searchFor against these with compareTo, so a
     * target must match one exactly, including case.
     */
    public static final String SEARCH_FOR_BUSINESS = "Business";
    public static final String SEARCH_FOR_SERVICE = "Service";
    public static final String SEARCH_FOR_TMODEL = "TModel";

    public static final String SEARCH_WILDCARD = "%";

    public static final String SORT_ALPHABETICAL = "Alphabetical";
    public static final String SORT_REVERSE_ALPHABETICAL = "Reverse Alphabetical";
    public static final String SORT_FIRST_MODIFIED = "First Modified";
    public static final String SORT_LAST_MODIFIED = "Last Modified";

    public static final String NAME_STRING = "Name";
    public static final String TYPE_TAXONOMY_STRING = "Type Taxonomy";
    public static final String CATEGORY_STRING = "Category";
    public static final String IDENTIFIER_STRING = "Identifier";
    public static final String DISCOVERY_URL_STRING = "Discovery URL";
    /**
     * Internal codes for the criterion held in activeQualifier. setActiveQualifier(String) maps
     * each *_STRING label to its code, and every switch in find, getQualifier, setQualifier and
     * the validators branches on these codes.
     */
    private static final int NAME = 1;
    private static final int TYPE_TAXONOMY = 2;
    private static final int CATEGORY = 3;
    private static final int IDENTIFIER = 4;
    private static final int DISCOVERY_URL = 5;

    /**
     * Result kinds shared with UDDISearchResults, drillFind and getDetailledInfo. UNKNOWN_TYPE
     * marks a response that is neither a business list nor a service list.
     */
    public static final int UNKNOWN_TYPE = -1;
    public static final int BUSINESS_TYPE = 0;

    public static final int SERVICE_TYPE = 1;

    private static final String[] SEARCH_FOR_LIST = { SEARCH_FOR_BUSINESS, SEARCH_FOR_SERVICE };

    /**
     * Criteria offered for each target kind. Each list holds exactly the criteria that the
     * matching validator and find() branch accept, so a label picked from a list never reaches
     * their default error case.
     */
    private static final String[] BUSINESS_CRITERIA_LIST = { NAME_STRING, TYPE_TAXONOMY_STRING, CATEGORY_STRING,

    DISCOVERY_URL_STRING, IDENTIFIER_STRING };

    private static final String[] SERVICE_CRITERIA_LIST = { NAME_STRING, TYPE_TAXONOMY_STRING, CATEGORY_STRING };

    private static final String[] TMODEL_CRITERIA_LIST = { NAME_STRING, CATEGORY_STRING, IDENTIFIER_STRING };

    private static final String[] SORT_BY_LIST = { SORT_ALPHABETICAL, SORT_REVERSE_ALPHABETICAL, SORT_FIRST_MODIFIED,
            SORT_LAST_MODIFIED, };

    /**
     * Choices shown for the row limit. MAXIMUM_ROWS_NUM_LIST holds the number for each label at
     * the same index; for example, index 2 is "20" here and 20 there.
     */
    private static final String[] MAXIMUM_ROWS_LIST = { UNLIMITED_ROWS_STRING, "10", "20", "30", "50", "100" };

    private static final int[] MAXIMUM_ROWS_NUM_LIST = { UNLIMITED_ROWS, 10, 20, 30, 50, 100 };

    /**
     * Name of the system property that setURL writes the chosen registry URL to.
     */
    public static final String URL_PROPERTY = "UDDIRegistryURL";

    /**
     * Cached registry URLs from UDDIProperties. getURLsList reloads them only while
     * isURLListUpdated is set.
     */
    private String[] urls;
    private String url;
    private String searchFor;
    private String name;
    private CategoryBag categories;
    private IdentifierBag identifiers;
    private DiscoveryURLs discoveryURLs;
    private TModelBag tModels;
    /**
     * Wraps the uddi4j FindQualifiers. The require/unrequire methods edit it, and
     * getFindQualifiers unwraps it for each query.
     */
    private FindQualifiersHolder findQualifiers;
    private int maximumRows;
    /**
     * Created by the first successful find() and reused afterwards, so resetResults and later
     * searches all work on the same object.
     */
    private UDDISearchResults searchResults;
    /**
     * Client for the most recent find(). It stays null until find() runs, and getDetailledInfo
     * reports a null client as SERVICE_UNAVAILABLE.
     */
    private UDDIClient uddi;
    /**
     * Holds one of the NAME..DISCOVERY_URL codes and selects which criterion field below find()
     * sends. Values held for the other criteria are kept but ignored.
     */
    private int activeQualifier;

    /**
     * Set when addURL stores a new URL and cleared when getURLsList reloads, so callers can tell
     * that the URL list has changed.
     */
    private boolean isURLListUpdated;

    /**
     * Starts from the same state as reset(). Errors while loading stored URLs are logged, not
     * thrown.
     */
    public UDDISearchHelper() {
        setDefaults();
    }

    /**
     * Runs one search from the current settings. Each call builds a new UDDIClient for the current
     * URL, which the drill and detail methods then reuse. The active criterion is validated first,
     * so an empty name or empty bag fails with a specific UDDISearchException before any registry
     * call. If any step throws, searchResults and the stored URLs keep their previous state.
     */
    public void find() throws UDDISearchException {
        debugVariables();

        uddi = new UDDIClient(getURL());

        Object list = null;

        if (isBusiness()) {
            validateBusinessQualifier();

            switch (activeQualifier) {
            case NAME:
                // Names go through insertCharacterReferences before they are sent; the service and
                // tModel name searches do the same.
                list = uddi.findBusinessByName(StringUtils.insertCharacterReferences(getName()), getFindQualifiers(),
                        getMaximumRows());

                break;
            case TYPE_TAXONOMY:
                list = uddi.findBusinessByTModel(getTModels(), getFindQualifiers(), getMaximumRows());

                break;
            case CATEGORY:
                list = uddi.findBusinessByCategory(getCategories(), getFindQualifiers(), getMaximumRows());

                break;
            case IDENTIFIER:
                list = uddi.findBusinessByIdentifier(getIdentifiers(), getFindQualifiers(), getMaximumRows());

                break;
            case DISCOVERY_URL:
                list = uddi.findBusinessByDiscoveryURL(getDiscoveryURLs(), getFindQualifiers(), getMaximumRows());

                break;
            default:
                throw new UDDISearchException(UDDISearchException.INVALID_BUSINESS_REQUEST);
            }

            // Logging the list as a BusinessList relies on every findBusinessBy* call returning
            // one. The tModel branch logs nothing.
            if (logger.isDebugEnabled()) {
                logger.debug(UDDIObjectStringifier.getBusinessList((BusinessList) list));
            }

        } else if (isService()) {
            validateServiceQualifier();

            switch (activeQualifier) {
            case NAME:
                // Service searches are scoped by getBusinessKey(), which depends only on the
                // registry URL, not on any chosen business.
                list = uddi.findServiceByName(getBusinessKey(), StringUtils.insertCharacterReferences(getName()),
                        getFindQualifiers(), getMaximumRows());

                break;
            case TYPE_TAXONOMY:
                list = uddi.findServiceByTModel(getBusinessKey(), getTModels(), getFindQualifiers(), getMaximumRows());

                break;
            case CATEGORY:
                list = uddi.findServiceByCategory(getBusinessKey(), getCategories(), getFindQualifiers(),
                        getMaximumRows());

                break;
            default:
                throw new UDDISearchException(UDDISearchException.INVALID_SERVICE_REQUEST);
            }

            if (logger.isDebugEnabled()) {
                logger.debug(UDDIObjectStringifier.getServiceList((ServiceList) list));
            }

        } else if (isTModel()) {
            validateTModelQualifier();

            switch (activeQualifier) {
            case NAME:
                list = uddi.findTModelByName(StringUtils.insertCharacterReferences(getName()), getFindQualifiers(),
                        getMaximumRows());

                break;
            case CATEGORY:
                list = uddi.findTModelByCategory(getCategories(), getFindQualifiers(), getMaximumRows());

                break;
            case IDENTIFIER:
                list = uddi.findTModelByIdentifier(getIdentifiers(), getFindQualifiers(), getMaximumRows());

                break;
            default:
                throw new UDDISearchException(UDDISearchException.INVALID_TMODEL_REQUEST);
            }
        } else {
            // Reached when searchFor matches none of the three target labels.
            throw new UDDISearchException(UDDISearchException.INVALID_REQUEST);
        }

        // A tModel response is stored as well, but UDDISearchResults marks it UNKNOWN_TYPE, so
        // getSearchResults then returns an empty array.
        if (searchResults == null) {
            searchResults = new UDDISearchResults(list);
        } else {
            searchResults.setResults(list);
        }

        // Reached only after a successful query, so URLs whose searches fail are never added to
        // the stored list.
        addURL(getURL());
    }

    /**
     * Lists related entries for one result key, using the client from the last find(). An unknown
     * type, or a null from the helper, gives an empty array rather than null.
     */
    public RequiredInfo[] drillFind(String key, int type) throws UDDISearchException {
        if (logger.isDebugEnabled()) {
            logger.debug("Drill Key : " + key);
            logger.debug("Drill Type : " + type);
        }

        RequiredInfo[] info = null;

        // Drilling into a business lists its services, drilling into a
        // service lists its business.
        switch (type) {
        case BUSINESS_TYPE:
            info = RequiredServiceInfoHelper.convert(key, uddi);

            break;
        case SERVICE_TYPE:
            info = RequiredBusinessInfoHelper.convert(key, uddi);

            break;
        default:
            break;
        }

        if (info == null) {
            return new RequiredInfo[0];
        }

        return info;
    }

    /**
     * Picks the criteria for the current target. Null or an unrecognised target falls back to the
     * business list.
     */
    public String[] getCriteriaList() {
        String search = getSearchFor();

        if ((search == null) || (search.compareTo(SEARCH_FOR_BUSINESS) == 0)) {
            return BUSINESS_CRITERIA_LIST;
        } else if (search.compareTo(SEARCH_FOR_SERVICE) == 0) {
            return SERVICE_CRITERIA_LIST;
        } else if (search.compareTo(SEARCH_FOR_TMODEL) == 0) {
            return TMODEL_CRITERIA_LIST;
        } else {
            return BUSINESS_CRITERIA_LIST;
        }
    }

    /**
     * Fetches full details for one key. It wraps the key in a one-element array and returns the
     * first entity of the reply, for example a BusinessEntity for BUSINESS_TYPE. A prior find()
     * must have created the client.
     */
    public Object getDetailledInfo(String key, int type) throws UDDISearchException {
        if (uddi == null) {
            throw new UDDISearchException(UDDISearchException.SERVICE_UNAVAILABLE);
        }

        if (key == null) {
            throw new UDDISearchException(UDDISearchException.INVALID_KEY);
        }

        String[] keys = new String[1];
        keys[0] = key;

        switch (type) {
        case BUSINESS_TYPE:
            return uddi.getBusinessDetail(keys).getBusinessEntityVector().get(0);
        case SERVICE_TYPE:
            return uddi.getServiceDetail(keys).getBusinessServiceVector().get(0);
        default:
            throw new UDDISearchException(UDDISearchException.INVALID_REQUEST);
        }
    }

    public String[] getMaximumRowsList() {
        return MAXIMUM_ROWS_LIST;
    }

    /**
     * Returns the active criterion as display text: the name itself, or the entries of the
     * matching bag joined with "; ". For example, two categories named A and B give "A; B". An
     * unrecognised code gives an empty string.
     */
    public String getQualifier() {
        switch (activeQualifier) {
        case NAME:
            return getName();
        case TYPE_TAXONOMY:
            return getTModelsString();
        case CATEGORY:
            return getCategoriesString();
        case IDENTIFIER:
            return getIdentifiersString();
        case DISCOVERY_URL:
            return getDiscoveryURLsString();

        default:
            return new String();
        }
    }

    public String[] getSearchForList() {
        return SEARCH_FOR_LIST;
    }

    public String[] getSortByList() {
        return SORT_BY_LIST;
    }

    /**
     * Converts the stored response on every call, passing the client because service conversion
     * needs it. With no search yet, or an unknown result type, it returns an empty array.
     */
    public RequiredInfo[] getSearchResults() {
        if (searchResults == null) {
            return new RequiredInfo[0];
        }

        RequiredInfo[] info = searchResults.getResults(uddi);

        if (info == null) {
            return new RequiredInfo[0];
        }

        return info;
    }

    /**
     * Reloads from UDDIProperties only when a find() has added a new URL since the last read, then
     * clears the flag. A second call in a row therefore returns the cached array.
     */
    public String[] getURLsList() {
        if (isURLListUpdated) {
            urls = UDDIProperties.getHandle().getURLs();
            isURLListUpdated = false;
        }

        return urls;
    }

    public boolean isURLListUpdated() {
        return isURLListUpdated;
    }

    public void requireCaseSensitiveMatch() {
        findQualifiers.requireCaseSensitiveMatch();
    }

    public void requireExactNameMatch() {
        findQualifiers.requireExactNameMatch();
    }

    /**
     * Each sort setter calls resetSortBy before requesting its own order. The case and exact-match
     * setters do not reset anything.
     */
    public void requireSortByDateAsc() {
        findQualifiers.resetSortBy();
        findQualifiers.requireSortByDateAsc();
    }

    public void requireSortByDateDesc() {
        findQualifiers.resetSortBy();
        findQualifiers.requireSortByDateDesc();
    }

    public void requireSortByNameAsc() {
        findQualifiers.resetSortBy();
        findQualifiers.requireSortByNameAsc();
    }

    public void requireSortByNameDesc() {
        findQualifiers.resetSortBy();
        findQualifiers.requireSortByNameDesc();
    }

    /**
     * Restores the defaults, including the first stored URL. The searchResults object is kept and
     * only reset.
     */
    public void reset() {
        setDefaults();
    }

    public void resetResults() {
        if (searchResults != null) {
            searchResults.reset();
        }
    }

    /**
     * Maps a criteria label to its code. Null selects NAME, and an unrecognised label leaves the
     * active criterion unchanged.
     */
    public void setActiveQualifier(String qualifier) {
        if ((qualifier == null) || (NAME_STRING.compareTo(qualifier) == 0)) {
            setActiveQualifier(NAME);
        } else if (TYPE_TAXONOMY_STRING.compareTo(qualifier) == 0) {
            setActiveQualifier(TYPE_TAXONOMY);
        } else if (CATEGORY_STRING.compareTo(qualifier) == 0) {
            setActiveQualifier(CATEGORY);
        } else if (IDENTIFIER_STRING.compareTo(qualifier) == 0) {
            setActiveQualifier(IDENTIFIER);
        } else if (DISCOVERY_URL_STRING.compareTo(qualifier) == 0) {
            setActiveQualifier(DISCOVERY_URL);
        }
    }

    /**
     * Parses a row-limit label: "Unlimited" becomes 0, "50" becomes 50, and text that is not an
     * integer, such as "ten", raises INVALID_NUMBER_OF_ROWS.
     */
    public void setMaximumRows(String maximumRows) throws UDDISearchException {
        if (maximumRows == null) {
            throw new UDDISearchException(UDDISearchException.INVALID_NULL_ROWS);
        } else if (maximumRows.compareTo(UNLIMITED_ROWS_STRING) == 0) {
            this.maximumRows = UNLIMITED_ROWS;
        } else {
            try {
                this.maximumRows = new Integer(maximumRows).intValue();
            } catch (NumberFormatException ex) {
                throw new UDDISearchException(UDDISearchException.INVALID_NUMBER_OF_ROWS);
            }
        }
    }

    /**
     * The value's type must fit the active criterion: a String for NAME and DISCOVERY_URL,
     * otherwise the matching holder. A value of the wrong type fails with a ClassCastException, so
     * the active qualifier must be set before this call.
     */
    public void setQualifier(Object qualifier) throws UDDISearchException {
        switch (activeQualifier) {
        case NAME:
            setName((String) qualifier);

            break;
        case TYPE_TAXONOMY:
            setTypeTaxonomy(((TModelInfosHolder) qualifier).getTModels());

            break;
        case CATEGORY:
            setCategory(((CategoriesHolder) qualifier).getCategories());

            break;
        case IDENTIFIER:
            setIdentifier(((IdentifiersHolder) qualifier).getIdentifiers());

            break;
        case DISCOVERY_URL:
            // Discovery URLs arrive as one string, which setDiscoveryURL splits on semicolons.
            setDiscoveryURL((String) qualifier);

            break;
        default:
            throw new UDDISearchException(UDDISearchException.INVALID_REQUEST);
        }
    }

    public void setSearchFor(String searchFor) {
        this.searchFor = searchFor;
    }

    /**
     * Writes the URL to the URL_PROPERTY system property before storing it in this object.
     */
    public void setURL(String url) {
        PropertyUtils.setSystemProperty(URL_PROPERTY, url);

        this.url = url;
    }

    public void unrequireCaseSensitiveMatch() {
        findQualifiers.unrequireCaseSensitiveMatch();
    }

    public void unrequireExactNameMatch() {
        findQualifiers.unrequireExactNameMatch();
    }

    /**
     * Records a searched URL in UDDIProperties. The flag only moves from false to true here, so a
     * later call that adds nothing cannot hide an earlier addition before getURLsList clears the
     * flag.
     */
    private void addURL(String url) {
        boolean isAdded = UDDIProperties.getHandle().addURL(url);

        if (!isURLListUpdated) {
            isURLListUpdated = isAdded;
        }
    }

    /**
     * Logs the current search settings at debug level.
     */
    private void debugVariables() {
        // The guard means the toString calls on the settings run only when debug output is
        // enabled.
        if (logger.isDebugEnabled()) {
            logger.debug("URL : " + url);
            logger.debug("Search For : " + searchFor);
            logger.debug("Name : " + name);
            logger.debug("Maximum Rows : " + maximumRows);
            logger.debug("Find Qualifiers : " + findQualifiers.toString());
            logger.debug("Categories : " + categories.toString());
            logger.debug("Identifiers : " + identifiers.toString());
            logger.debug("Discovery URLs : " + discoveryURLs.toString());
            logger.debug("Type Taxonomies : " + tModels.toString());
        }
    }

    private int getActiveQualifier() {
        return activeQualifier;
    }

    /**
     * Chooses the business key for service searches by comparing the URL exactly against three
     * known registry inquiry URLs. A null URL or any other URL gets the default key.
     */
    private String getBusinessKey() {
        if (getURL() == null) {
            return CAPE_CLEAR_ANY_BUSINESS_KEY;
        } else if (getURL().compareTo("http://www-3.ibm.com/services/uddi/inquiryapi") == 0) {
            return IBM_ANY_BUSINESS_KEY;
        } else if (getURL().compareTo("http://uddi.microsoft.com/inquire") == 0) {
            return MICROSOFT_ANY_BUSINESS_KEY;
        } else if (getURL().compareTo("http://uddi.xmethods.net/inquire") == 0) {
            return XMETHODS_ANY_BUSINESS_KEY;
        } else {
            return CAPE_CLEAR_ANY_BUSINESS_KEY;
        }
    }

    private CategoryBag getCategories() {
        return categories;
    }

    /**
     * Joins the key names of the category references with "; ". No separator follows the last
     * entry, and an empty bag gives an empty string.
     */
    private String getCategoriesString() {
        StringBuffer buf = new StringBuffer();
        Object[] categories = getCategories().getKeyedReferenceVector().toArray();

        for (int i = 0; i < categories.length; i++) {
            buf.append(((KeyedReference) categories[i]).getKeyName());

            if (i < (categories.length - 1)) {
                buf.append("; ");
            }
        }

        return buf.toString();
    }

    private DiscoveryURLs getDiscoveryURLs() {
        return discoveryURLs;
    }

    /**
     * Joins discovery URLs the same way as getCategoriesString, using each URL's text.
     */
    private String getDiscoveryURLsString() {
        StringBuffer buf = new StringBuffer();
        Vector urls = getDiscoveryURLs().getDiscoveryURLVector();

        for (int i = 0; i < urls.size(); i++) {
            buf.append(((DiscoveryURL) urls.get(i)).getText());

            if (i < (urls.size() - 1)) {
                buf.append("; ");
            }
        }

        return buf.toString();
    }

    private FindQualifiers getFindQualifiers() {
        return findQualifiers.getFindQualifiers();
    }

    private IdentifierBag getIdentifiers() {
        return identifiers;
    }

    /**
     * Joins the identifier key names the same way as getCategoriesString.
     */
    private String getIdentifiersString() {
        StringBuffer buf = new StringBuffer();
        Object[] identifiers = getIdentifiers().getKeyedReferenceVector().toArray();

        for (int i = 0; i < identifiers.length; i++) {
            buf.append(((KeyedReference) identifiers[i]).getKeyName());

            if (i < (identifiers.length - 1)) {
                buf.append("; ");
            }
        }

        return buf.toString();
    }

    private int getMaximumRows() {
        return maximumRows;
    }

    private String getSearchFor() {
        return searchFor;
    }

    private String getName() {
        return name;
    }

    private TModelBag getTModels() {
        return tModels;
    }

    /**
     * Joins the tModel key strings directly, because the bag already exposes them as strings.
     */
    private String getTModelsString() {
        StringBuffer buf = new StringBuffer();
        Vector strings = getTModels().getTModelKeyStrings();

        for (int i = 0; i < strings.size(); i++) {
            buf.append(strings.get(i));

            if (i < (strings.size() - 1)) {
                buf.append("; ");
            }
        }

        return buf.toString();
    }

    private String getURL() {
        return url;
    }

    /**
     * Matches only when searchFor exactly equals the label, including case; isService and isTModel
     * work the same way.
     */
    private boolean isBusiness() {
        if (SEARCH_FOR_BUSINESS.compareTo(getSearchFor()) == 0) {
            return true;
        }

        return false;
    }

    private boolean isService() {
        if (SEARCH_FOR_SERVICE.compareTo(getSearchFor()) == 0) {
            return true;
        }

        return false;
    }

    private boolean isTModel() {
        if (SEARCH_FOR_TMODEL.compareTo(getSearchFor()) == 0) {
            return true;
        }

        return false;
    }

    /**
     * Splits on ';' with StringTokenizer, which drops empty pieces and does not trim spaces. For
     * example, "a;;b; c" gives "a", "b" and " c". Null or empty input gives an empty array.
     */
    private String[] parseSemiColonSeparatedString(String str) {
        if ((str == null) || (str.length() == 0)) {
            return new String[0];
        }

        StringTokenizer tok = new StringTokenizer(str, ";");
        String[] tokens = new String[tok.countTokens()];
        int i = 0;

        while (tok.hasMoreElements()) {
            tokens[i++] = tok.nextElement().toString();
        }

        return tokens;
    }

    private void setActiveQualifier(int qualifier) {
        activeQualifier = qualifier;
    }

    private void setCategory(CategoryBag bag) {
        categories = bag;
    }

    /**
     * Stored URLs are read first so that the first one becomes the current URL; when none are
     * stored, the previous URL is kept. All other settings return to a business search by name
     * with no row limit and empty criteria. Any exception is logged and stops the remaining steps.
     */
    private void setDefaults() {
        try {
            // Reload the registry URLs from the stored properties.
            urls = UDDIProperties.getHandle().getURLs();

            if ((urls != null) && (urls.length != 0)) {
                setURL(urls[0]);
            }

            searchFor = SEARCH_FOR_BUSINESS;
            findQualifiers = new FindQualifiersHolder();
            maximumRows = UNLIMITED_ROWS;
            setActiveQualifier(NAME);
            setQualifierDefaults();
            resetResults();
        } catch (Exception ex) {
            logger.error("Setting the default values.", ex);
        }
    }

    private void setDiscoveryURL(String url) {
        // Each call starts a fresh collection and adds one DiscoveryURL per semicolon-separated
        // piece, with use type "businessEntity". Null or empty input leaves the collection empty,
        // which the business validator then rejects.
        discoveryURLs = new DiscoveryURLs();

        if ((url != null) && (url.length() > 0)) {
            String[] strings = parseSemiColonSeparatedString(url);

            for (int i = 0; i < strings.length; i++) {
                discoveryURLs.getDiscoveryURLVector().add(
                        new DiscoveryURL(strings[i], "businessEntity"));
            }
        }
    }

    private void setIdentifier(IdentifierBag bag) {
        identifiers = bag;
    }

    /**
     * Uses empty objects rather than null, so the validators report an empty criterion and
     * debugVariables can call toString on each field.
     */
    private void setQualifierDefaults() {
        categories = new CategoryBag();
        identifiers = new IdentifierBag();
        discoveryURLs = new DiscoveryURLs();
        tModels = new TModelBag();
        name = new String();
    }

    private void setTypeTaxonomy(TModelBag bag) {
        tModels = bag;
    }

    private void setName(String name) {
        this.name = name;
    }

    /**
     * This method validate the business qualifier entered. If there were no
     * validation errors, then this method returns silently.
     *
     * @throws UDDISearchException
     *             when the validation fails.
     */
    private void validateBusinessQualifier() throws UDDISearchException {
        // Checks only the field of the active criterion. Values held for other criteria are not
        // inspected.
        switch (activeQualifier) {
        case NAME:
            if ((name == null) || (name.length() == 0)) {
                throw new UDDISearchException(UDDISearchException.INVALID_BUSINESS_KEYWORD_REQUEST);
            }

            break;
        case TYPE_TAXONOMY:
            if ((tModels == null) || (tModels.getTModelKeyStrings().size() == 0)) {
                throw new UDDISearchException(UDDISearchException.INVALID_BUSINESS_TYPE_REQUEST);
            }

            break;
        case CATEGORY:
            if ((categories == null) || (categories.getKeyedReferenceVector().size() == 0)) {
                throw new UDDISearchException(UDDISearchException.INVALID_BUSINESS_CATEGORY_REQUEST);
            }

            break;
        case IDENTIFIER:
            if ((identifiers == null) || (identifiers.getKeyedReferenceVector().size() == 0)) {
                throw new UDDISearchException(UDDISearchException.INVALID_BUSINESS_IDENTIFIER_REQUEST);
            }

            break;
        case DISCOVERY_URL:
            if ((discoveryURLs == null) || (discoveryURLs.getDiscoveryURLVector().size() == 0)) {
                throw new UDDISearchException(UDDISearchException.INVALID_BUSINESS_DISCOVERY_URL_REQUEST);
            }

            break;
        default:
            throw new UDDISearchException(UDDISearchException.INVALID_BUSINESS_REQUEST);
        }
    }

    /**
     * This method validate the service qualifier entered. If there were no
     * validation errors, then this method returns silently.
     *
     * @throws UDDISearchException
     *             when the validation fails.
     */
    private void validateServiceQualifier() throws UDDISearchException {
        // Service searches accept only name, type taxonomy and category. An active identifier or
        // discovery URL criterion fails here with INVALID_SERVICE_REQUEST.
        switch (activeQualifier) {
        case NAME:
            if ((name == null) || (name.length() == 0)) {
                throw new UDDISearchException(UDDISearchException.INVALID_SERVICE_KEYWORD_REQUEST);
            }

            break;
        case TYPE_TAXONOMY:
            if ((tModels == null) || (tModels.getTModelKeyStrings().size() == 0)) {
                throw new UDDISearchException(UDDISearchException.INVALID_SERVICE_TYPE_REQUEST);
            }

            break;
        case CATEGORY:
            if ((categories == null) || (categories.getKeyedReferenceVector().size() == 0)) {
                throw new UDDISearchException(UDDISearchException.INVALID_SERVICE_CATEGORY_REQUEST);
            }

            break;
        default:
            throw new UDDISearchException(UDDISearchException.INVALID_SERVICE_REQUEST);
        }
    }

    /**
     * This method validate the TModel qualifier entered. If there were no
     * validation errors, then this method returns silently.
     *
     * @throws UDDISearchException
     *             when the validation fails.
     */
    private void validateTModelQualifier() throws UDDISearchException {
        // TModel searches accept name, category and identifier. An active type taxonomy or
        // discovery URL criterion fails here with INVALID_TMODEL_REQUEST.
        switch (activeQualifier) {
        case NAME:
            if ((name == null) || (name.length() == 0)) {
                throw new UDDISearchException(UDDISearchException.INVALID_TMODEL_KEYWORD_REQUEST);
            }

            break;
        case CATEGORY:
            if ((categories == null) || (categories.getKeyedReferenceVector().size() == 0)) {
                throw new UDDISearchException(UDDISearchException.INVALID_TMODEL_CATEGORY_REQUEST);
            }

            break;
        case IDENTIFIER:
            if ((identifiers == null) || (identifiers.getKeyedReferenceVector().size() == 0)) {
                throw new UDDISearchException(UDDISearchException.INVALID_TMODEL_IDENTIFIER_REQUEST);
            }

            break;
        default:
            throw new UDDISearchException(UDDISearchException.INVALID_TMODEL_REQUEST);
        }
    }
}

/*
 * Keeps four license server slots, reads them from either a LicenseServer or a ServerRepository
 * XML layout, writes them back, and asks the servers for a license. createLicense walks the slots
 * from primary to quaternary and calls queryServer. queryServer builds a fresh LicenseClient
 * through requestLicense for the requested product and, for some product names, for a fixed list
 * of other names. The first key that passes the serial and version checks becomes activeProduct,
 * which getStatus and getLicenses report. requestLicense calls reset before every query, so each
 * query starts with no active key and no open client.
 */
package app.license4;

import app.license.LicenseInfo;
import app.xml.XmlDocument;
import app.xml.XmlElement;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;
import license.client.ProxySettings;
import app.ui.ProductEntry;
import app.util.Logger;
import app.util.VersionUtil;
import v.keytool.LicenseCallback;
import v.keytool.LicenseClient;

/**
 * Represents a repository for all licenses from the license server.
 */

public class LicenseServerRepository extends LicenseBase {

    /**
     * Root tag of the layout that writeTo writes and load reads; store and the other initialize
     * branch use the ServerRepository tag instead.
     */
    private static final String LICENSE_SERVER_TAG = "LicenseServer";

    ////////////////////////////////////////////////////////////
    // constant section
    ////////////////////////////////////////////////////////////

    /** The Constant SERVER_TAG. */
    private static final String SERVER_TAG = "Server";

    /** The Constant PROTOCOL_KEY. */
    private static final String PROTOCOL_KEY = "protocol";

    /** The Constant HOST_KEY. */
    private static final String HOST_KEY = "host";

    /** The Constant PORT_KEY. */
    private static final String PORT_KEY = "port";

    /** The Constant ACCESS_CODE_KEY. */
    private static final String ACCESS_CODE_KEY = "accessCode";

    /** The Constant USE_PROXY_KEY. */
    private static final String USE_PROXY_KEY = "useProxy";

    ////////////////////////////////////////////////////////////
    // global variable section
    ////////////////////////////////////////////////////////////

    private ServerSettings primaryServer;

    /**
     * getServers copies the four slots into an array in primary, secondary, tertiary, quaternary
     * order, and that order decides which server createLicense asks first and where store writes
     * each one.
     */
    private ServerSettings secondaryServer;

    private ServerSettings tertiaryServer;

    private ServerSettings quaternaryServer;

    /** The active product. */
    private LicenseKey activeProduct;

    /** For monitoring activation / deactivation on Server. */
    private LicenseClient activationClient;

    /** Listener which monitor the change of LicenseClient. */
    private LicenseCallback listener = new ActivationListener(this);

    ////////////////////////////////////////////////////////////
    // constructor section
    ////////////////////////////////////////////////////////////

    /**
     * Constructor.
     */

    public LicenseServerRepository() {
        super();

        // Filling every slot here lets the setters, writeTo and resetServerState, which
        // dereference the slots directly, work without null checks.
        primaryServer = new ServerSettings();
        secondaryServer = new ServerSettings();
        tertiaryServer = new ServerSettings();
        quaternaryServer = new ServerSettings();
    }

    /**
     * Constructor.
     * 
     * @param element the element
     * 
     * @throws RepositoryMismatchException the repository mismatch exception
     */

    public LicenseServerRepository(XmlElement element) throws RepositoryMismatchException {
        // This constructor creates no ServerSettings itself, so a slot holds a value only if
        // something such as initialize assigns one.
        super(element);
    }

    ////////////////////////////////////////////////////////////
    // access method section
    ////////////////////////////////////////////////////////////

    /**
     * Gets the status.
     * 
     * @return the status
     */
    @Override
    public int getStatus() {
        // Status is 1 while activeProduct holds a server-given key, and 0 before any successful
        // createLicense or after reset.
        return (activeProduct == null) ? 0 : 1;
    }

    ////////////////////////////////////////////////////////////
    // override method section
    ////////////////////////////////////////////////////////////

    /**
     * Initializes this object.
     * 
     * @param element the element
     * 
     * @throws RepositoryMismatchException the repository mismatch exception
     */
    @Override
    protected void initialize(XmlElement element) throws RepositoryMismatchException {
        // A LicenseServer element goes to load, which also sets the proxy flag; a ServerRepository
        // element has its Server children at indexes 0 to 3 parsed into the slots. Any other root
        // name raises RepositoryMismatchException and leaves the slots unchanged.
        if (element.getName().equals(LICENSE_SERVER_TAG))
            load(element);
        else if (element.getName().equals(RepositoryTags.SERVER_REPOSITORY_TAG)) {
            /* read the servers */
            primaryServer = parseServer(element.getChild(SERVER_TAG, 0));
            // When getChild gives null for an index, parseServer stores null in that slot;
            // createLicense, store and resetServerFlags skip or blank such slots, but the setters,
            // writeTo and resetServerState dereference them.
            secondaryServer = parseServer(element.getChild(SERVER_TAG, 1));
            tertiaryServer = parseServer(element.getChild(SERVER_TAG, 2));
            quaternaryServer = parseServer(element.getChild(SERVER_TAG, 3));
        } else {
            throw new RepositoryMismatchException();
        }
    }

    /**
     * Parses the server settings.
     * 
     * @param element the element
     * 
     * @return the server settings
     */
    private ServerSettings parseServer(XmlElement element) {
        if (element != null) {
            String protocol = element.getAttribute(PROTOCOL_KEY, "http://").trim();
            String host = element.getAttribute(HOST_KEY, "").trim();
            String port = element.getAttribute(PORT_KEY, "").trim();
            // The accessCode attribute is kept as the path and later passed by queryServer as the
            // key to fetchLicenseInfo.
            String path = element.getAttribute(ACCESS_CODE_KEY, "").trim();

            return new ServerSettings(protocol, host, port, path);
        }

        return null;
    }

    /**
     * Gets the license.
     * 
     * @return the license
     */
    @Override
    public LicenseKey[] getLicenses() {
        // Gives null rather than an empty array when no key is held, so callers must test for null
        // before looping.
        LicenseKey result = this.activeProduct;

        if (result == null)
            return null;
        else
            return new LicenseKey[] { result };
    }

    /**
     * Queries a server.
     * 
     * @param server the server
     * @param product the product
     * @param feature the feature
     * @param matching the matching
     * 
     * @return the license key
     */

    private LicenseKey queryServer(ServerSettings server, String product, String feature,
            boolean matching, FeatureRegistry duplicates) {
        // Returns a key only for an online reply: the licensee text is parsed and, if that gives a
        // key, it is tagged as floating with this server's protocol, host and port. A checkout
        // reply marks the server valid and any other reply records the server's listed serials;
        // both return null, as does any logged exception.
        try {
            // A server marked valid by an earlier checkout reply is not contacted again until
            // resetServerFlags or resetServerState marks it invalid.
            if (server != null && ! server.isValid()) {
                String protocol = server.getBaseUrl();
                String host = server.getHost();
                String port = server.getPort();
                String key = server.getPath();

                if (host != null && host.trim().length() > 0) {
                    // requestLicense resets this repository first, so activeProduct is cleared
                    // before every query, fallback queries in createLicense included.
                    v.keytool.LicenseInfo info = requestLicense(protocol, host, port, key, product, feature, matching);
                    
                    if (info.getLicenseType() == v.keytool.LicenseInfo.TYPE_ONLINE) {
                        LicenseKey result = LicenseLoader.parseLicense(info.getLicensee());
                        if (result != null) {
                            result.setFloatingConfig(true, protocol, host, port);
                        }
                        return result;
                    } else if (info.getLicenseType() == v.keytool.LicenseInfo.TYPE_CHECKOUT) {
                        server.markValid();
                    } else {
                        boolean[] flags = new boolean[1];
                        LicenseInfo[] licenseInfos = LicenseClient.listKeys(protocol, host, port, false,null, flags);
                        // A null listing counts as zero keys, so nothing is recorded.
                        int len = licenseInfos == null ? 0 : licenseInfos.length;
                        // Remember the serial numbers already listed on this server
                        for (int i = 0; i < len; i++) {
                            // Each serial stored here under this host and port makes createLicense
                            // reject a later key with the same serial from the same server.
                            duplicates.add(host,port,licenseInfos[i].getSerialNumber());
                        }
                    }
                }
            }

        } catch (Exception e) {
            Logger.error(e);
        }

        return null;
    }
    
    /**
     * Builds a User-Agent from the product short name, the plugins and library directory names and
     * the OS name and version, then fetches license information from a new client for this server,
     * product and feature.
     */
    private v.keytool.LicenseInfo requestLicense(String protocol, String host, String port, String key, String product, String feature, boolean online) {
    	reset();
    	
        Properties prop = new Properties();
        prop.put("User-Agent", app.config2.ProductEnvironment.shortName + "/" +
        		app.config2.ProductEnvironment.PLUGINS_DIR + ", " +  app.config2.ProductEnvironment.LIB_DIR + " (" + System.getProperty("os.name") + " " + System.getProperty("os.version") + ")");
        if (activationClient != null) {
        	activationClient.disconnect();
        	activationClient.flush();
        }
        // The client is kept in a field so the next reset can disconnect and flush it, and it
        // carries the listener so fetch progress reaches ActivationListener.
        activationClient = new LicenseClient(protocol, host, port, product, feature, prop, listener);
    	
        // online carries createLicense's matching argument through queryServer unchanged.
        return activationClient.fetchLicenseInfo(key,online);
    }

    /**
     * Find product.
     * 
     * @param product the product
     * @param version the version
     * @param threshold the threshold
     * 
     * @return the license key
     */
    @Override
    public LicenseKey createLicense(String product, String version, long threshold,
            boolean matching) {
        // Asks each non-null server in slot order for the product. If that gives no acceptable
        // key, two product names each fall back to one other name, and a family of five names
        // falls back to a fixed list per name, tried in turn.
        ServerSettings[] servers = getServers();
        ServerSettings server;
        // One registry serves every query in this call, so serials listed by any server stay
        // recorded, keyed by host and port, for the rest of the loop.
        FeatureRegistry duplicates = new FeatureRegistry();
        LicenseKey result;
        boolean sameKey = false;
        for (int i = 0; i < servers.length; ++i) {
            server = servers[i];
            if (server != null) {
            	result = queryServer(server, product, version, matching, duplicates);
            	// sameKey is true only for a non-null key whose serial was not recorded for this
            	// host and port. For example, serial S listed by host A port 1 rejects a later key
            	// S from A:1 but not one from another host.
            	sameKey = (result != null && ! duplicates.contains(server.getHost(),server.getPort(), result.getSerialNumber())); 
            	if (! sameKey) {
            		if ("Agilian Enterprise".equals(product)) {
            			result = queryServer(server, "Agilian Professional Edition", version, matching, duplicates);
            			sameKey = (result != null && ! duplicates.contains(server.getHost(),server.getPort(),result.getSerialNumber()));
            		} else if ("Logizian Simulacian".equals(product)) {
            			result = queryServer(server, "Logizian Animacian", version, matching, duplicates);
            			sameKey = (result != null && ! duplicates.contains(server.getHost(),server.getPort(),result.getSerialNumber()));
            		} else if ("DB Visual Architect".equals(product) ||
            				   "DB Visual Architect for Eclipse".equals(product) ||
            				   "DB Visual Architect for IntelliJ".equals(product) ||
            				   "DB Visual Architect for NetBeans".equals(product) ||
            				   "DB Visual Architect for Visual Studio".equals(product)) {
            			String[] products;
            			if ("DB Visual Architect".equals(product))
            				products = new String[] { "DB Visual Architect", "DB Visual Architect Professional Edition", "DB Visual Architect Java Edition", "DB Visual Architect .NET Edition", "DB Visual Architect PHP Edition" };
            			else if ("DB Visual Architect for Eclipse".equals(product))
            				products = new String[] { "DB Visual Architect for Eclipse", "DB Visual Architect Professional Edition for Eclipse", "DB Visual Architect Java Edition for Eclipse" };
            			else if ("DB Visual Architect for IntelliJ".equals(product))
            				products = new String[] { "DB Visual Architect for IntelliJ", "DB Visual Architect Professional Edition for IntelliJ", "DB Visual Architect Java Edition for IntelliJ" };
            			else if ("DB Visual Architect for NetBeans".equals(product))
            				products = new String[] { "DB Visual Architect for NetBeans", "DB Visual Architect Professional Edition for NetBeans", "DB Visual Architect Java Edition for NetBeans" };
            			else
            				products = new String[] { "DB Visual Architect for Visual Studio", "DB Visual Architect Professional Edition for Visual Studio", "DB Visual Architect .NET Edition for Visual Studio" };
            			
            			// Each list starts with the requested name, so that name is queried a
            			// second time before the other names. The loop stops at the first
            			// acceptable key.
            			for (int j = 0; j < products.length; j++) {
                			result = queryServer(server, products[j], version, matching, duplicates);
                			sameKey = (result != null && ! duplicates.contains(server.getHost(),server.getPort(),result.getSerialNumber()));
                			if (sameKey)
                				break;
            			}
            		}            		
            	}
            	
                // The key's features must also be at least version by VersionUtil. It is then
                // stored and returned only if its date is after now; otherwise reset clears it and
                // null returns at once, without asking later servers. A key dated an hour ahead is
                // returned; one dated an hour ago ends the search with null.
                if (sameKey && new VersionUtil().compare(result.getFeatures(),version) >= 0) {
                    activeProduct = result;
                    if(result.getDateMillis() > System.currentTimeMillis()) {
                    	return result;
                    }else {
                    	reset ();
                    	return null;
                    }
                }
            }
        }
        
        return null;
    }
    
    @Override
    public void refresh() {
    }

    /**
     * Stores the contents of this license locator to the specified element, then create a child
     * element to store all of the information.
     * 
     * @param element the element
     */
    @Override
    public void store(XmlElement element) {
        XmlElement list;

        // Writes into the element itself when it is a ServerRepository element, otherwise into its
        // ServerRepository child, created if needed.
        if (element.getName().equals(RepositoryTags.SERVER_REPOSITORY_TAG))
            list = element;
        else
            list = element.getOrCreateChild(RepositoryTags.SERVER_REPOSITORY_TAG);

        ServerSettings[] settings = getServers();
        for (int i = 0; i < settings.length; ++i)
            writeServer(list, settings[i]);
    }

    /**
     * Store server settings.
     * 
     * @param parent the parent
     * @param settings the settings
     */
    private void writeServer(XmlElement parent, ServerSettings settings) {
        // Each slot asks for a Server child by tag alone, while initialize reads Server children
        // back by index 0 to 3, so slot order rests on the order of these children.
        XmlElement element = parent.getOrCreateChild(SERVER_TAG);

        // A null slot is written with four empty attributes instead of being left out.
        if (settings != null) {
            element.setAttribute(PROTOCOL_KEY, settings.getBaseUrl());
            element.setAttribute(HOST_KEY, settings.getHost());
            element.setAttribute(PORT_KEY, settings.getPort());
            element.setAttribute(ACCESS_CODE_KEY, settings.getPath());
        }

        else {
            element.setAttribute(PROTOCOL_KEY, "");
            element.setAttribute(HOST_KEY, "");
            element.setAttribute(PORT_KEY, "");
            element.setAttribute(ACCESS_CODE_KEY, "");
        }
    }

    /**
     * Sets the primary server.
     * 
     * @param protocol the protocol
     * @param host the host
     * @param port the port
     * @param path the path
     */

    public void setPrimaryServer(String protocol, String host, String port, String path) {
        // Updates the existing object in place, so holders of getPrimaryServer see the new values;
        // the slot must be non-null.
        primaryServer.setBaseUrl(protocol);
        primaryServer.setHost(host);
        primaryServer.setPort(port);
        primaryServer.setPath(path);
    }

    /**
     * Same in-place update for the secondary slot, which must also be non-null.
     */
    public void setSecondaryServer(String protocol, String host, String port, String path) {
        secondaryServer.setBaseUrl(protocol);
        secondaryServer.setHost(host);
        secondaryServer.setPort(port);
        secondaryServer.setPath(path);
    }

    public void setTertiaryServer(String protocol, String host, String port, String path) {
        tertiaryServer.setBaseUrl(protocol);
        tertiaryServer.setHost(host);
        tertiaryServer.setPort(port);
        tertiaryServer.setPath(path);
    }

    public void setQuaternaryServer(String protocol, String host, String port, String path) {
        quaternaryServer.setBaseUrl(protocol);
        quaternaryServer.setHost(host);
        quaternaryServer.setPort(port);
        quaternaryServer.setPath(path);
    }

    /**
     * Returns the live slot object, so a caller marking it valid or invalid changes which servers
     * queryServer contacts.
     */
    public ServerSettings getPrimaryServer() {
        return primaryServer;
    }

    public ServerSettings getSecondaryServer() {
        return secondaryServer;
    }

    public ServerSettings getTertiaryServer() {
        return tertiaryServer;
    }

    public ServerSettings getQuaternaryServer() {
        return quaternaryServer;
    }

    /** The first server, which the licence dialogs show as the floating licence server. */
    public ServerSettings getServerSettings() {
        return getPrimaryServer();
    }

    public ServerSettings getSettings() {
        return getServerSettings();
    }

    public ServerSettings getFirstServer() {
        return getPrimaryServer();
    }

    public ServerSettings getSecondServer() {
        return getSecondaryServer();
    }

    public ServerSettings getThirdServer() {
        return getTertiaryServer();
    }

    public ServerSettings getFourthServer() {
        return getQuaternaryServer();
    }

    /**
     * Marks each non-null slot invalid so the next createLicense contacts every server again.
     */
    public void resetServerFlags() {
        int len;
        ServerSettings[] servers = getServers();
        ServerSettings server;

        len = servers == null ? 0 : servers.length;
        for (int i = 0; i < len; ++i) {
            server = servers[i];
            if (server != null) {
                server.markInvalid();
            }
        }
    }

    /**
     * A new array is built on each call; its entries may be null and are the live slot objects.
     */
    private ServerSettings[] getServers() {
        ServerSettings[] servers = new ServerSettings[4];

        servers[0] = primaryServer;
        servers[1] = secondaryServer;
        servers[2] = tertiaryServer;
        servers[3] = quaternaryServer;

        return servers;
    }

    /**
     * Requests deactivation of the specified product on all configured servers.
     * 
     * @param product the product
     * @param feature the feature
     */
    @Override
    public void logEvent(String product, String feature) {
        // Sends a deactivation for product and feature to every non-null slot over a plain socket
        // through ActivationClient, using the host and numeric port, not through the
        // LicenseClient.
        Vector settings = new Vector();

        if (primaryServer != null)
            settings.add(primaryServer);

        if (secondaryServer != null)
            settings.add(secondaryServer);

        if (tertiaryServer != null) {
            settings.add(tertiaryServer);
        }

        if (quaternaryServer != null)
            settings.add(quaternaryServer);

        if (!settings.isEmpty()) {
            for (Iterator I = settings.iterator(); I.hasNext();) {
                // An exception for one server is logged and the remaining servers are still tried.
                try {
                    ServerSettings setting = (ServerSettings) I.next();

                    /* requested deactivation */
                    ActivationClient.requestDeactivation(product, feature, setting.getHost(),
                            setting.getPortNumber());
                } catch (Exception e) {
                    Logger.error(e);
                }
            }
        }
    }

    /**
     * Resets this license locator to its default state. Nullifies all product information variable
     * during this reset.
     */
    @Override
    public void reset() {
        // Clearing activeProduct makes getStatus 0 and getLicenses null; the client is
        // disconnected, flushed, then dropped, so the next requestLicense opens a new one.
        activeProduct = null;
    	if (activationClient != null) {
    		activationClient.disconnect();
    		activationClient.flush();
    		activationClient = null; // all communications finished
    	}
    }

    ////////////////////////////////////////////////////////////
    // other method section
    ////////////////////////////////////////////////////////////

    /**
     * Writes the server settings and the proxy flag to the given document.
     * 
     * @param document the document
     */

    public void writeTo(XmlDocument document) {
        // Writes the layout that load reads, with the global proxy flag as the useProxy attribute.
        // Every slot is dereferenced, so all four must be non-null, as after the no-argument
        // constructor, load or resetConfiguration.
        XmlElement root = document.getOrCreateChild(LICENSE_SERVER_TAG);
        ServerSettings servers[] = new ServerSettings[4];

        servers[0] = primaryServer;
        servers[1] = secondaryServer;
        servers[2] = tertiaryServer;
        servers[3] = quaternaryServer;

        for (int i = 0; i < 4; i++) {
            ServerSettings server = servers[i];
            XmlElement serverElement = root.getOrCreateChild(SERVER_TAG);

            serverElement.setAttribute(PROTOCOL_KEY, server.getBaseUrl());
            serverElement.setAttribute(HOST_KEY, server.getHost());
            serverElement.setAttribute(PORT_KEY, server.getPort());
            serverElement.setAttribute(ACCESS_CODE_KEY, server.getPath());
        }

        root.setAttribute(USE_PROXY_KEY, ProxySettings.getProxyEnabled());
    }

    /**
     * Loads the server settings and the proxy flag from the given element.
     */

    private void load(XmlElement element) {
        // Slots are replaced only when an iterator is returned. Then up to four Server children
        // fill fresh objects in order, extra children are ignored, and slots with no child stay
        // empty rather than null.
        Iterator I = element.getChildren(SERVER_TAG);

        if (I != null) {
            /* set the server settings */
            ServerSettings servers[] = new ServerSettings[4];
            int index = 0;

            servers[0] = new ServerSettings();
            servers[1] = new ServerSettings();
            servers[2] = new ServerSettings();
            servers[3] = new ServerSettings();

            while (I.hasNext() && index < 4) {
                ServerSettings server = servers[index];
                XmlElement serverElement = (XmlElement) I.next();

                // Unlike parseServer, attribute values are not trimmed here.
                server.setBaseUrl(serverElement.getAttribute(PROTOCOL_KEY, "http://"));
                server.setHost(serverElement.getAttribute(HOST_KEY, ""));
                server.setPort(serverElement.getAttribute(PORT_KEY, ""));
                server.setPath(serverElement.getAttribute(ACCESS_CODE_KEY, ""));

                index++;
            }

            primaryServer = servers[0];
            secondaryServer = servers[1];
            tertiaryServer = servers[2];
            quaternaryServer = servers[3];
        }

        // The proxy flag is applied even when no Server children are read, and defaults to true
        // when the attribute is absent.
        ProxySettings.setProxyEnabled(element.getAttribute(USE_PROXY_KEY, true));
    }

    /**
     * Returns exactly what you passed.
     * 
     * @param input the input
     * 
     * @return the product entry[]
     */

    public static <T extends ProductEntry> T[] identity(T[] input) {
        return input;
    }

    /**
     * Resets this locator's server state.
     */

    public void resetServerState() {
        // Needs all four slots non-null; resetServerFlags does the same marking but skips null
        // slots.
        primaryServer.markInvalid();
        secondaryServer.markInvalid();
        tertiaryServer.markInvalid();
        quaternaryServer.markInvalid();
    }

    /**
     * Resets the active license and replaces all server settings with empty ones.
     */
    public void resetConfiguration() {
        // reset runs first so the client built for the old settings is disconnected. Old
        // ServerSettings objects that callers still hold no longer affect queries.
        reset();

        primaryServer = new ServerSettings();
        secondaryServer = new ServerSettings();
        tertiaryServer = new ServerSettings();
        quaternaryServer = new ServerSettings();
    }

    /** The licence a server gave, or null (the same as getLicenses). */
    public LicenseKey[] getKeys() {
        return getLicenses();
    }
}

/*
 * Finds a usable license key at startup, returns exported floating keys, and exchanges signed form
 * requests with a customer-service server for activation, upgrade, subscription sign-in, access,
 * release and password change. Most network methods build a list of FormField name/value pairs,
 * add a signature through LicenseHashSigner, send them through HttpClient with proxy settings from
 * createRequestConfig, and then read the zip response entry by entry by name. Text entries such as
 * result.txt, message.txt or session.txt set flags or messages. License files in the response are
 * saved to temporary files and passed to importLicenseFile, usually right after the local
 * repository is purged. The shared static state is serverTime, the reference clock that every key
 * date is compared with, and cachedIp. On SSL or socket failures, several paths retry over http or
 * fall back to offline or web-based dialogs.
 */
package app.license3;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.net.ssl.SSLException;
import javax.swing.Box;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;

import app.dialog.Dialogs;
import app.browser.Browser;
import v.keytool.LicenseClient;
import license.codec.Base64Codec;
import app.dialog5.SupportUrls;
import app.html.HtmlPanes;
import app.http.FormField;
import app.http.HttpClient;
import app.http.HttpResponse;
import app.http.RequestParams;
import app.license4.FlagSet;
import app.license4.KeyValue;
import app.license4.LicenseKey;
import app.license4.LicenseServerRepository;
import app.license4.LocalRepository;
import app.i18n.LanguageManager;
import app.layout.ConstraintBuilder;
import app.license.ui.ActivationAccess;
import app.license.ui.Credentials;
import license.ui.ConnectingDialog;
import license.ui.FloatingLicensePanel;
import license.ui.KeyRequestDialog;
import app.licensing.LicenseKeyWaitDialogHolder;
import license.ui.LicenseManagerDialog;
import license.ui.ProductInfo;
import license.ui.TestResults;
import app.config2.InstallPaths;
import app.config2.ProductEdition;
import app.config2.ProductEnvironment;
import app.util.Checksums;
import app.util.IdGenerator;
import app.resources.InstallationInfo;
import app.util.Logger;
import resources.ProxySettings;
import v.table.ClockBaseline;
import app.dialog.DialogWindow;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import app.xml.XmlText2;

public class LicenseActivation
{
    /**
     * Reference time for every expiry check in this class, taken from the clock baseline at class
     * load. syncServerTime can reassign it later, so a check made after a sync may give a
     * different answer for the same key.
     */
    public static long serverTime = ClockBaseline.getBaselineMillis();
    /**
     * The codes 2, 3 and 4 here are the same values that validateLicense, validateLicenseKey,
     * checkAppConfigLicense and checkLicenseKey return and compare as plain numbers: 2 means
     * valid, 3 means no key was found and 4 means the license manager should open.
     */
    private static final int RESULT_VALID = 2;
    private static final int RESULT_NOT_FOUND = 3;
    private static final int RESULT_SHOW_DIALOG = 4;
    /**
     * Each of these strings is built once at class load by decodeString from its int table.
     */
    private static final String lookupText01 = decodeString(new int[] { 69, 92, 113, 92, 90, 81, 72, 90, 81, 96, 109, 110, 100, 106, 105});
    private static final String lookupText02 = decodeString(new int[] { 74, 78, 90, 60, 109, 94, 99});
    private static final String lookupText03 = decodeString(new int[] { 74, 78, 90, 73, 92, 104, 96});
    private static final String lookupText04 = decodeString(new int[] { 74, 78, 90, 81, 96, 109, 110, 100, 106, 105});
    private static final String lookupText05 = decodeString(new int[] { 80, 110, 96, 109, 90, 73, 92, 104, 96});
    private static final String lookupText06 = decodeString(new int[] { 80, 110, 96, 109, 90, 71, 92, 105, 98, 112, 92, 98, 96});
    private static final String lookupText07 = decodeString(new int[] { 62, 75, 80});
    private static final String lookupText08 = decodeString(new int[] { 62, 106, 112, 105, 111, 109, 116});
    private static final String lookupText09 = decodeString(new int[] { 78, 112, 105, 90, 62, 75, 80, 90, 68, 110, 92, 103, 100, 110, 111});
    private static final String lookupText10 = decodeString(new int[] { 75, 90, 81, 96, 109, 110, 100, 106, 105});
    private static final String lookupText11 = decodeString(new int[] { 75, 90, 73, 60, 72, 64});
    private static final String lookupText12 = decodeString(new int[] { 75, 90, 64, 63, 68, 79, 68, 74, 73});
    private static final String lookupText13 = decodeString(new int[] { 75, 90, 61, 80, 68, 71, 63});
    private static final String lookupText14 = decodeString(new int[] { 64, 104, 92, 100, 103, 73, 92, 104, 96});
    private static final String lookupText15 = decodeString(new int[] { 64, 104, 92, 100, 103});
    private static final String lookupText16 = decodeString(new int[] { 67, 106, 110, 111, 105, 92, 104, 96});
    private static final String lookupText17 = decodeString(new int[] { 67, 106, 110, 111, 68, 75});
    private static final String lookupText18 = decodeString(new int[] { 112, 110, 96, 109, 105, 92, 104, 96});
    private static final String lookupText19 = decodeString(new int[] { 109, 96, 108, 112, 96, 110, 111, 68, 95});
    private static final String lookupText20 = decodeString(new int[] { 69, 92, 113, 92, 90, 81, 72, 90, 73, 92, 104, 96});
    /**
     * Each of these keys is sent as a "vp_" field holding the matching system property, for
     * example "vp_os.name", in sign-in, access, release and password requests.
     */
    private static final String[] systemPropertyKeys = { "user.name", "user.country", "os.name", "os.arch"};
    /**
     * Taken from the singleton when the object is built. promptFloatingKeyReturn and getLicenseKey
     * fetch the singleton again instead of using this field.
     */
    private LicenseRepositoryManager licenseManager;
    private final ProductInfo[] products;
    /**
     * Only filled in by the random fallback in getLocalIpAddress. A real address is looked up
     * again on each call, but once the fallback runs, the same made-up value is reused for the
     * rest of the process.
     */
    private static String cachedIp;

    /**
     * The order of products matters: getLicenseKey tries them in this order and stops at the first
     * one with an unexpired key that has the required feature.
     */
    public LicenseActivation(final ProductInfo[] products) {
        this.products = products;
        this.licenseManager = LicenseRepositoryManager.getInstance();
    }

    /**
     * Resets the server repository and then scans exported local keys. Keys whose date is at or
     * before serverTime have their floating configuration cleared, their files deleted and are
     * removed from the repository. For each unexpired key, the host is checked once per distinct
     * host and path. If the user cancels any check, the scan stops and the user is asked whether
     * to return the keys through returnFloatingKeys.
     */
    public void promptFloatingKeyReturn(final Component component) {
        final LicenseRepositoryManager instance = LicenseRepositoryManager.getInstance();
        try {
            // A failed reset is only logged, so the local scan still runs.
            instance.getServerRepository().reset();
        }
        catch (Exception ex) {
            Logger.logError(ex);
        }
        boolean b = false;
        final LocalRepository localRepository = instance.getLocalRepository();
        final LicenseKey[] licenses = localRepository.getLicenses();
        // A null license array counts as empty, so the loop does not run.
        final int n = (licenses == null) ? 0 : licenses.length;
        final Collection<String> collection = new ArrayList<String>();
        for (int i = 0; i < n && !b; ++i) {
            final LicenseKey licenseKey = licenses[i];
            if (licenseKey.isExported()) {
                if (licenseKey.getDateMillis() <= LicenseActivation.serverTime) {
                    licenseKey.setFloatingConfig(false, null, null, null);
                    licenseKey.deleteFiles();
                    localRepository.removeProduct(licenseKey);
                }
                else {
                    final String serverUrl = licenseKey.getServerUrl();
                    final String serverHost = licenseKey.getServerHost();
                    final String serverPath = licenseKey.getServerPath();
                    // The host and path are joined with "_" to form a key for skipping duplicates.
                    // Two keys on "srv" with path "lic" give "srv_lic", so the second key skips
                    // the host check.
                    final String string = serverHost + "_" + serverPath;
                    if (!collection.contains(string)) {
                        collection.add(string);
                        final TestResults checkHost = FloatingLicensePanel.checkHost(serverUrl, serverHost, serverPath, component);
                        // A cancelled check sets b, which ends the loop through its condition and
                        // enables the prompt below. A null result or a check that was not
                        // cancelled lets the scan continue.
                        if (checkHost != null && checkHost.isCancelled()) {
                            b = true;
                        }
                    }
                }
            }
        }
        // A dialog result of 0, the first option, starts returnFloatingKeys.
        if (b && Dialogs.showOptionDialog(component, LanguageManager.getInstance().translate("Exported Floating License Key(s) are found in your local machine.") + " \n" + LanguageManager.getInstance().translate("Would you like to return them now?"), LanguageManager.getInstance().translate("Floating License Key"), 0, 3) == 0) {
            this.returnFloatingKeys(component);
        }
    }

    /**
     * For each exported key returned by collectFloatingKeys, the key is uploaded to its floating
     * server. The reply "i" or "e" counts as success: the key's floating configuration is cleared,
     * its files are deleted and it is removed from the local repository. Any other reply restores
     * the key's exported state. Successes and failures are gathered into two text buffers for one
     * summary dialog. After at least one success, getLicenseKey runs again so the local state is
     * resolved again.
     */
    public void returnFloatingKeys(final Component component) {
        final LicenseKey[] collectFloatingKeys = this.collectFloatingKeys(component);
        final int n = (collectFloatingKeys == null) ? 0 : collectFloatingKeys.length;
        if (n > 0) {
            final StringBuffer sb = new StringBuffer(64);
            final StringBuffer sb2 = new StringBuffer(64);
            for (int i = 0; i < n; ++i) {
                // Invalid products that collectFloatingKeys added but that are not exported are
                // skipped here.
                if (collectFloatingKeys[i].isExported()) {
                    final LicenseKey licenseKey = collectFloatingKeys[i];
                    final String serverUrl = licenseKey.getServerUrl();
                    final String serverHost = licenseKey.getServerHost();
                    final String serverPath = licenseKey.getServerPath();
                    final boolean exported = licenseKey.isExported();
                    final long exportDate = licenseKey.getExportDate();
                    // The exported flag is cleared before serializing, so the uploaded XML
                    // describes a key that is no longer exported. The old flag and date saved just
                    // above are put back on failure.
                    licenseKey.setExported(false, 0L);
                    final String uploadKeys = LicenseClient.uploadKeys(serializeLicenseKey(licenseKey), serverUrl, serverHost, serverPath);
                    if ("i".equals(uploadKeys) || "e".equals(uploadKeys)) {
                        String s = licenseKey.getProduct();
                        // Internal edition names are swapped for display names in the success
                        // text. Any other product name is shown as it is.
                        if (s.equals("Visual Paradigm Enterprise Edition")) {
                            s = "Northwind Enterprise";
                        }
                        else if (s.equals("Visual Paradigm Professional Edition")) {
                            s = "Northwind Professional";
                        }
                        else if (s.equals("Visual Paradigm Standard Edition")) {
                            s = "Northwind Standard";
                        }
                        else if (s.equals("Visual Paradigm Modeler Edition")) {
                            s = "Northwind Modeler";
                        }
                        sb.append("   " + s + "'s Floating License Key is returned to server \"" + serverHost + "\"\n");
                        licenseKey.setFloatingConfig(false, null, null, null);
                        licenseKey.deleteFiles();
                        this.licenseManager.getLocalRepository().removeProduct(licenseKey);
                    }
                    else {
                        licenseKey.setExported(exported, exportDate);
                        sb2.append("   " + licenseKey.getProduct() + "'s Floating License Key\n\n");
                        // This hint is added once for every failed key, so two failures show it
                        // twice.
                        sb2.append("Make sure the target server is running.");
                    }
                }
            }
            // There are three outcomes: mixed results use message type 2, all successes use type
            // 1, and all failures use type 0.
            if (sb.length() > 0) {
                if (sb2.length() > 0) {
                    Dialogs.showMessageDialog(component, LanguageManager.getInstance().translate("Return Floating License Keys") + "\n" + LanguageManager.getInstance().translate("Success") + ": \n" + sb.toString() + LanguageManager.getInstance().translate("Failed") + ": \n" + sb2.toString(), LanguageManager.getInstance().translate("Floating License Key"), 2);
                }
                else {
                    Dialogs.showMessageDialog(component, LanguageManager.getInstance().translate("Return Floating License Keys Success") + ": \n" + sb.toString(), LanguageManager.getInstance().translate("Floating License Key"), 1);
                }
                // The key returned here is not used. The call runs the lookup again after keys
                // have left the local repository.
                this.getLicenseKey(component);
            }
            else if (sb2.length() > 0) {
                Dialogs.showMessageDialog(component, LanguageManager.getInstance().translate("Failed to return Floating License Key") + ": \n" + sb2.toString(), LanguageManager.getInstance().translate("Floating License Key"), 0);
            }
        }
    }

    /**
     * Gathers every exported local key and then every invalid product. A key that appears in both
     * lists is added twice. The component argument is not read.
     */
    LicenseKey[] collectFloatingKeys(final Component component) {
        final Collection<LicenseKey> collection = new ArrayList<LicenseKey>();
        final LicenseKey[] licenses = this.licenseManager.getLocalRepository().getLicenses();
        for (int n = (licenses == null) ? 0 : licenses.length, i = 0; i < n; ++i) {
            if (licenses[i].isExported()) {
                collection.add(licenses[i]);
            }
        }
        final LicenseKey[] invalidProducts = this.licenseManager.getLocalRepository().getInvalidProducts();
        for (int j = 0; j < invalidProducts.length; ++j) {
            collection.add(invalidProducts[j]);
        }
        final LicenseKey[] array = new LicenseKey[collection.size()];
        collection.toArray(array);
        return array;
    }

    /**
     * The key writes itself into a new root element. The XML text is turned into bytes with the
     * platform default charset, and the document is cleared before the bytes are returned.
     */
    public static byte[] serializeLicenseKey(final LicenseKey obj) {
        final XmlDocument2 xmlDocument2 = new XmlDocument2();
        obj.configure(xmlDocument2.createRootElement());
        final byte[] bytes = xmlDocument2.toXmlString().getBytes();
        xmlDocument2.clear();
        return bytes;
    }

    /**
     * Resolves the key to use in this priority: the first product whose local key is unexpired and
     * has the feature, then the first key found on the server for
     * LicenseServerRepository.identity(products) (skipped in the community edition), then a local
     * key for the current product with the feature, then any other local key found. An academic
     * key must pass validateLicense before it is returned. When no visible parent is given, a
     * temporary frame is created and is always disposed in the finally block.
     */
    public LicenseKey getLicenseKey(Component visible) {
        JFrame frame = null;
        // An off-screen frame serves as dialog parent when no visible component is given.
        if (visible == null || !visible.isVisible()) {
            frame = new JFrame(LanguageManager.getInstance().translate(ProductEnvironment.PRODUCT_NAME));
            frame.setLocation(-200, -200);
            frame.setVisible(true);
            visible = frame;
        }
        try {
            final LicenseRepositoryManager instance = LicenseRepositoryManager.getInstance();
            try {
                // A failed reset is logged and ignored so the local lookup still runs.
                instance.getServerRepository().reset();
            }
            catch (Exception ex) {
                Logger.logError(ex);
            }
            Logger.logDebug("start startup getLicenseKey on " + new SimpleDateFormat("dd-MMM-yyyy").format(new Date(LicenseActivation.serverTime)));
            LicenseKey licenseKey = null;
            LicenseKey licenseKey2 = null;
            Logger.logDebug("getLicenseKey in local ...");
            final LocalRepository localRepository = instance.getLocalRepository();
            final LicenseKey[] licenses = localRepository.getLicenses();
            for (int length = licenses.length, i = 0; i < length; ++i) {
                Logger.logError("keyrepo: " + licenses[i].describe());
            }
            LicenseKey licenseKey3 = null;
            for (int length2 = this.products.length, j = 0; j < length2; ++j) {
                final ProductInfo productInfo = this.products[j];
                // The repository builds a candidate key for the product code and feature, judged
                // against serverTime. The result can be null.
                final LicenseKey license = localRepository.createLicense(productInfo.getProductCode(), productInfo.getFeature(), LicenseActivation.serverTime, true);
                // Example with products [A, B]: if A's key has expired and B's is unexpired with
                // the feature, B's key is chosen and the loop stops. A's expired key may already
                // be stored in licenseKey or licenseKey2 as a fallback.
                if (license != null && license.getDateMillis() > LicenseActivation.serverTime && license.hasFeature(productInfo.getFeature())) {
                    licenseKey3 = license;
                    break;
                }
                if (license != null) {
                    // The fallbacks are overwritten on every product, so the last product that
                    // matches wins. An expired key that has the feature and names the current
                    // product goes to licenseKey; anything else goes to licenseKey2.
                    if (license.hasFeature(productInfo.getFeature()) && ProductEnvironment.PRODUCT.equals(license.getProduct())) {
                        licenseKey = license;
                    }
                    else {
                        licenseKey2 = license;
                    }
                }
                if (license != null) {
                    Logger.logError("found: " + license.describe());
                }
            }
            if (licenseKey3 == null && !CommunityEdition.isCommunityEdition()) {
                Logger.logDebug("getLicenseKey from server ...");
                final LicenseServerRepository serverRepository = instance.getServerRepository();
                final ProductInfo[] identity = LicenseServerRepository.identity(this.products);
                // A null identity array counts as empty. The first server key that is not null
                // wins, and the loop stops.
                for (int n = (identity == null) ? 0 : identity.length, k = 0; k < n; ++k) {
                    final ProductInfo productInfo2 = identity[k];
                    licenseKey3 = serverRepository.createLicense(productInfo2.getProductCode(), productInfo2.getFeature(), LicenseActivation.serverTime, true);
                    if (licenseKey3 != null) {
                        Logger.logError(licenseKey3.describe());
                        break;
                    }
                }
            }
            Logger.logDebug("finish startup getLicenseKey");
            // The academic key's host name is validated. Any result other than 2 drops the key, so
            // the method falls back to the local candidates; a result of 2 keeps it and shows the
            // wait dialog.
            if (licenseKey3 != null && licenseKey3.isAcademic()) {
                if (this.validateLicense(licenseKey3.getHostName(), visible) != 2) {
                    licenseKey3 = null;
                }
                else {
                    LicenseKeyWaitDialogHolder.show(visible);
                }
            }
            if (licenseKey3 != null) {
                return licenseKey3;
            }
            if (licenseKey != null) {
                return licenseKey;
            }
            return licenseKey2;
        }
        finally {
            // Runs on both return and exception, so the temporary off-screen frame never remains
            // open.
            if (frame != null) {
                frame.setVisible(false);
                frame.dispose();
            }
        }
    }

    /**
     * Makes one validation attempt. A result of 3 shows the key-request confirmation, using the
     * parent of a DialogWindow as the owner when there is one, and retries once if the user
     * confirms. A result of 4 opens the license manager. Exceptions from the dialogs are logged,
     * and the method returns the last code it received.
     */
    int validateLicense(final String s, final Component component) {
        int validateLicenseKey = this.validateLicenseKey(s, component);
        try {
            if (validateLicenseKey != 2) {
                if (validateLicenseKey == 3) {
                    Component window = component;
                    if (window instanceof DialogWindow) {
                        window = ((DialogWindow)window).getParentWindow();
                    }
                    if (KeyRequestDialog.confirm(window)) {
                        validateLicenseKey = this.validateLicenseKey(s, component);
                    }
                }
                else if (validateLicenseKey == 4) {
                    this.openLicenseManager(component);
                }
            }
        }
        catch (Exception ex) {
            Logger.logError(ex);
        }
        return validateLicenseKey;
    }

    private void openLicenseManager(final Component component) {
        // The session object holds this instance and the component, so the license manager can
        // call back into this activation.
        LicenseManagerDialog.show(component, this.products, new LicenseManagerSession(this, component), false);
    }

    /**
     * If an exception occurs during the online check, the method falls back to the appConfig check
     * instead of failing.
     */
    private int validateLicenseKey(final String s, final Component component) {
        try {
            return this.checkLicenseKey(s, component, true);
        }
        catch (Exception ex) {
            Logger.logError(ex);
            return this.checkAppConfigLicense(s, component);
        }
    }

    /**
     * Looks for appConfig.properties in four places, in order: sde/ relative to the working
     * directory, sde/ under the install path, ../resources/, and the working directory itself. If
     * none exists it returns 3. The file must load as properties, otherwise the exception gives 3
     * as well.
     */
    private int checkAppConfigLicense(final String s, final Component component) {
        try {
            File file = new File("sde/appConfig.properties");
            if (!file.exists()) {
                file = new File(InstallPaths.getInstallPath() + "sde/appConfig.properties");
            }
            if (!file.exists()) {
                file = new File("../resources/appConfig.properties");
            }
            if (!file.exists()) {
                file = new File("appConfig.properties");
            }
            if (!file.exists()) {
                return 3;
            }
            final Properties properties = new Properties();
            final FileInputStream fileInputStream = new FileInputStream(file);
            try {
                properties.load(fileInputStream);
            }
            finally {
                fileInputStream.close();
            }
            // Passing false makes checkLicenseKey return 3 on failure instead of calling back
            // here, which would otherwise repeat these two methods without end.
            return this.checkLicenseKey(s, component, false);
        }
        catch (Exception ex) {
            Logger.logError(ex);
            return 3;
        }
    }

    /**
     * Returns 2 when the connecting dialog activates the host name. On failure, b chooses between
     * trying the appConfig path once (true) and returning 3 (false).
     */
    private int checkLicenseKey(final String s, final Component component, final boolean b) {
        if (!ConnectingDialog.activateWithDialog(component, s)) {
            if (b) {
                return this.checkAppConfigLicense(s, component);
            }
            return 3;
        }
        else {
            return 2;
        }
    }

    // Walks backwards, shifting each byte by a value derived from the byte after it.
    private static String encodeChecksum(final String s) {
        // The input must not be empty: for "" the first index is -1 and the array access throws.
        // Byte additions wrap around on overflow.
        final byte[] bytes = s.getBytes();
        byte b = bytes[s.length() - 1];
        for (int i = s.length() - 1; i >= 0; --i) {
            // Worked example for "ab" (bytes 97, 98): b starts at 98. At index 1, 98 + 14 (99 %
            // 17) gives 112, and b becomes 112. At index 0, 97 + 10 (112 % 17) gives 107. The
            // bytes 107, 112 are then Base64-encoded.
            bytes[i] += (byte)((b + i) % 17);
            b = bytes[i];
        }
        return Base64Codec.encode(bytes);
    }

    // Each character is stored as its code minus 5.
    static String decodeString(final int[] array) {
        String string = "";
        for (int i = 0; i < array.length; ++i) {
            string = string + (char)(array[i] + 5);
        }
        return string;
    }

    /**
     * A null input gives an empty string. The text is URL-encoded with the name of the platform
     * default charset, and any failure is logged and also gives an empty string.
     */
    private static String urlEncode(final String s) {
        if (s == null) {
            return "";
        }
        try {
            return URLEncoder.encode(s, Charset.defaultCharset().displayName());
        }
        catch (Throwable t) {
            Logger.logError(t);
        }
        return "";
    }

    /**
     * Chooses between first activation and upgrade. When the key has no machine id, a name and
     * email pair is needed: KeyValue.key holds the name and value holds the email, and the user is
     * asked for them if none was passed. If the key also lacks a serial number or name, an
     * ACTIVATE request is sent with the host name as the activation code. Otherwise the upgrade
     * fields are built. A key that has a machine id goes straight to an upgrade using its
     * activation code, installation id and version.
     */
    public static FlagSet activateLicense(final LicenseKey licenseKey, KeyValue name, final Component component) {
        String s;
        String[] array;
        String[] array2;
        if (licenseKey.getMachineId() == null) {
            if (name == null) {
                final JPanel component2 = new JPanel(new GridBagLayout());
                final ConstraintBuilder constraints = ConstraintBuilder.create();
                constraints.setPadding(5, 5, 2, 2);
                component2.add(new JLabel(LanguageManager.getInstance().translate("Please input name and email to upgrade license.")), constraints.fillHorizontal().span(2));
                component2.add(new JLabel(LanguageManager.getInstance().translate("Name:")), constraints.nextRow());
                // The name field starts with the OS user name, and the email field is filled from
                // the key's name when present.
                final JTextField text = new JTextField(System.getProperty("user.name"));
                component2.add(text, constraints.nextColumn().fillHorizontal().weightX(1.0).fillBoth());
                component2.add(new JLabel(LanguageManager.getInstance().translate("Email:")), constraints.nextRow());
                final JTextField text2 = new JTextField();
                if (licenseKey.getName() != null) {
                    text2.setText(licenseKey.getName());
                }
                component2.add(text2, constraints.nextColumn().fillHorizontal().weightX(1.0).fillBoth());
                // Only OK (result 0) reads the fields. Cancel leaves name null, so the next check
                // returns an empty FlagSet.
                if (Dialogs.showOptionDialog(component, component2, LanguageManager.getInstance().translate("Activation"), 2, 1) == 0) {
                    // Both trimmed fields must be non-empty. Otherwise an error is shown and an
                    // empty FlagSet is returned, so nothing is enabled.
                    if (text.getText().trim().length() > 0 && text2.getText().trim().length() > 0) {
                        name = new KeyValue();
                        name.key = text.getText().trim();
                        name.value = text2.getText().trim();
                    }
                    else {
                        Dialogs.showMessageDialog(component, LanguageManager.getInstance().translate("Please input name and email."), LanguageManager.getInstance().translate("Activation"), 0);
                        final FlagSet set = new FlagSet();
                        return set;
                    }
                }
            }
            if (name == null) {
                return new FlagSet();
            }
            if (licenseKey.getSerialNumber() == null || licenseKey.getName() == null) {
                // The names and values are parallel arrays: the name at index i goes with the
                // value at index i, for example "email" with name.value.
                final String[] array3 = { "activationCode", "installationId", "name", "email" };
                final String[] array4 = { licenseKey.getHostName(), InstallationInfo.getInstallationId(), name.key, name.value };
                final Credentials seat = Credentials.SingleSeat;
                final ActivationAccess action = ActivationAccess.ACTIVATE;
                final String[] array5 = array3;
                final String[] array6 = array4;
                return sendActivationRequest(component, action, array5, array6, seat);
            }
            // The servlet path is decoded from its own table. The branch for keys with a machine
            // id uses a different table.
            s = decodeString(new int[] { 42, 63, 106, 114, 105, 103, 106, 92, 95, 80, 107, 98, 109, 92, 95, 96, 70, 96, 116, 78, 96, 109, 113, 103, 96, 111});
            // These eleven names match the eleven values below in the same order. Reordering one
            // array without the other sends values under the wrong names. Note that licenseeName
            // is filled from getVendor and licenseeEmail from getName.
            final String[] array7 = { "licenseSN", "licenseeName", "licenseeEmail", "version", "installationId", "userName", "email", "os.name", "computer.name", "user.name", "ip" };
            String hostName;
            try {
                // If the local host name cannot be resolved, "Unknown" is sent instead.
                hostName = InetAddress.getLocalHost().getHostName();
            }
            catch (UnknownHostException ex) {
                hostName = "Unknown";
            }
            final String[] array8 = { licenseKey.getSerialNumber(), licenseKey.getVendor(), licenseKey.getName(), ProductEnvironment.PLUGINS_DIR, InstallationInfo.getInstallationId(), name.key, name.value, System.getProperty("os.name"), hostName, System.getProperty("user.name"), getLocalIpAddress() };
            array = array7;
            array2 = array8;
        }
        else {
            s = decodeString(new int[] { 42, 63, 106, 114, 105, 103, 106, 92, 95, 80, 107, 98, 109, 92, 95, 96, 70, 96, 116, 45, 78, 96, 109, 113, 103, 96, 111});
            final String[] array9 = { "activationCode", "installationId", "version" };
            final String[] array10 = { licenseKey.getHostName(), InstallationInfo.getInstallationId(), ProductEnvironment.PLUGINS_DIR };
            array = array9;
            array2 = array10;
        }
        return upgradeLicense(s, array, array2, component);
    }

    /**
     * Posts the given fields plus showMessage=true to the customer-service host, over https unless
     * debug mode is on, and reads the zip reply. A .zvpl entry is saved and imported after a
     * purge, and the result is enabled only if the import returns 0. Without a license file the
     * result is disabled and any message.txt text is shown as HTML. An HTTP error shows a
     * connection message. An IOException opens offline activation when the fields include
     * licenseSN, userName and email.
     */
    private static FlagSet upgradeLicense(final String s, final String[] array, final String[] array2, final Component component) {
        final FlagSet set = new FlagSet();
        final String s2 = (Logger.isDebugMode() ? "http" : "https") + "://" + decodeString(new int[] { 94, 110, 41, 113, 100, 110, 112, 92, 103, 40, 107, 92, 109, 92, 95, 100, 98, 104, 41, 94, 106, 104});
        final List<FormField> list = new ArrayList<FormField>();
        for (int i = 0; i < array.length; ++i) {
            // The value array must be at least as long as the name array, because values are
            // matched by index.
            list.add(new FormField(array[i], array2[i]));
        }
        list.add(new FormField("showMessage", "true"));
        try {
            final HttpResponse response = HttpClient.send(s2 + s, list.toArray(new FormField[list.size()]), createRequestConfig());
            if (response.isSuccessful()) {
                final InputStream contentStream = response.getContentStream();
                String s4 = null;
                File file = null;
                final ZipInputStream zipInputStream = new ZipInputStream(contentStream);
                for (ZipEntry nextEntry = zipInputStream.getNextEntry(); nextEntry != null; nextEntry = zipInputStream.getNextEntry()) {
                    final String name = nextEntry.getName();
                    if (name.equals("message.txt")) {
                        s4 = readStreamAsString(zipInputStream);
                        // Trial is set whenever a message entry is present, even if a license file
                        // also arrives.
                        set.setTrial(true);
                    }
                    else if (name.endsWith(".zvpl")) {
                        // Each .zvpl entry gets a new temporary file, but only the last one stays
                        // in file and is imported.
                        file = File.createTempFile("license", ".zvpl");
                        saveStreamToFile(zipInputStream, file);
                    }
                    zipInputStream.closeEntry();
                }
                zipInputStream.close();
                if (file != null) {
                    // Purging first means the imported file replaces the repository's current keys
                    // rather than adding to them. The refresh afterwards reloads the repository.
                    LicenseRepositoryManager.getInstance().getLocalRepository().purge();
                    set.setEnabled(LicenseRepositoryManager.getInstance().importLicenseFile(file) == 0);
                    LicenseRepositoryManager.getInstance().getLocalRepository().refresh();
                    // If the temporary file cannot be deleted now, it is deleted when the JVM
                    // exits.
                    if (!file.delete()) {
                        file.deleteOnExit();
                    }
                }
                else {
                    set.setEnabled(false);
                    if (s4 != null) {
                        Logger.logWarning("Download upgrade key: " + s4);
                        if (component != null) {
                            showHtmlMessage(component, s4, LanguageManager.getInstance().translate("Activation"), 0);
                        }
                    }
                }
            }
            else {
                Logger.logWarning("Error :" + response.getErrorMessage());
                if (component != null) {
                    Dialogs.showMessageDialog(component, LanguageManager.getInstance().translate("Failed to access Customer Service Center. Please make sure you have proper Internet connection and correct Proxy server setting."), LanguageManager.getInstance().translate("Activation"), 0);
                }
            }
        }
        catch (IOException ex) {
            Logger.logError(ex);
            if (component != null) {
                String s5 = null;
                String s6 = null;
                String s7 = null;
                // The offline dialog needs all three values, found by field name. Only the
                // no-machine-id upgrade branch of activateLicense sends them all; the machine-id
                // branch does not, so it gets the generic connection message.
                for (int j = 0; j < array.length; ++j) {
                    if ("licenseSN".equals(array[j])) {
                        s5 = array2[j];
                    }
                    else if ("userName".equals(array[j])) {
                        s6 = array2[j];
                    }
                    else if ("email".equals(array[j])) {
                        s7 = array2[j];
                    }
                }
                if (s5 != null && s6 != null && s7 != null) {
                    // No activation code is passed here, so the offline URL is built from the
                    // serial number, name and email only.
                    final String s3 = showOfflineActivation(component, null, s5, s6, s7);
                    if (s3 != null) {
                        // The pasted key goes to offline activation only when OK was pressed. On
                        // cancel, the empty set built at the start is returned.
                        return ActivationUtil.activateOffline(component, s3);
                    }
                }
                else {
                    Dialogs.showMessageDialog(component, LanguageManager.getInstance().translate("Failed to access Customer Service Center. Please make sure you have proper Internet connection and correct Proxy server setting."), LanguageManager.getInstance().translate("Activation"), 0);
                }
            }
        }
        return set;
    }

    public static FlagSet sendActivationRequest(final Component component, final ActivationAccess activationAccess, final String[] array, final String[] array2, final Credentials credentials) {
        // Wraps the component in a ComponentHolder, so sendLicenseRequest reads the dialog parent
        // through the ValueProvider.
        return sendLicenseRequest(new ComponentHolder(component), activationAccess, array, array2, credentials);
    }

    /**
     * Posts the request through postLicenseRequest, over https first with an http retry unless in
     * debug mode. It then reads the reply: message.txt sets trial and keeps the text, result.txt
     * sets enabled, licenseType.txt can switch credentials to Site, and .vpl or .zvpl entries are
     * imported. What happens next depends on the action: site or academic activation asks for an
     * email verification code; bulk-install verification shows status messages; a message is shown
     * or logged; an ACCESS that imports a key for another edition triggers a restart; and ACCESS
     * or WEBACCESS results can set the offline flag or purge and shut down.
     */
    public static FlagSet sendLicenseRequest(final ValueProvider<Component> valueProvider, final ActivationAccess activationAccess, final String[] array, final String[] array2, Credentials credentials) {
        FlagSet set = new FlagSet();
        try {
            HttpResponse httpResponse;
            if (Logger.isDebugMode()) {
                httpResponse = postLicenseRequest(activationAccess, array, array2, credentials, false);
            }
            else {
                try {
                    httpResponse = postLicenseRequest(activationAccess, array, array2, credentials, true);
                }
                catch (SSLException | SocketException ex) {
                    // Only SSLException and SocketException cause the plain-http retry. Any other
                    // failure, or a failure of the retry, goes to the outer catch.
                    httpResponse = postLicenseRequest(activationAccess, array, array2, credentials, false);
                }
            }
            if (!httpResponse.isSuccessful()) {
                Logger.logWarning("Error :" + httpResponse.getErrorMessage());
                // ACCESS and RELEASE run in the background and only log the error. Other actions
                // show a message to the user and set trial when a dialog parent exists.
                if (activationAccess != ActivationAccess.ACCESS && activationAccess != ActivationAccess.RELEASE && valueProvider.get() != null) {
                    Dialogs.showMessageDialog(valueProvider.get(), LanguageManager.getInstance().translate("Failed to access Customer Service Center. Please make sure you have proper Internet connection and correct Proxy server setting."), LanguageManager.getInstance().translate("Activation"), 0);
                    set.setTrial(true);
                }
            }
            else {
                try {
                    final InputStream contentStream = httpResponse.getContentStream();
                    final ZipInputStream zipInputStream = new ZipInputStream(contentStream);
                    ZipEntry nextEntry = zipInputStream.getNextEntry();
                    int n = 0;
                    String s = null;
                    String s2 = null;
                    while (nextEntry != null) {
                        final String name = nextEntry.getName();
                        if (name.equals("message.txt")) {
                            s = readStreamAsString(zipInputStream);
                            set.setTrial(true);
                        }
                        else if (name.equals("result.txt")) {
                            s2 = readStreamAsString(zipInputStream);
                            // Only "success", "renewed" and "active" enable the result. A license
                            // import later in the same reply overwrites this flag with the
                            // import's outcome.
                            if (!"success".equals(s2) && !"renewed".equals(s2) && !"active".equals(s2)) {
                                set.setEnabled(false);
                            }
                            else {
                                set.setEnabled(true);
                            }
                        }
                        else if (name.equals("licenseType.txt")) {
                            if ("site".equals(readStreamAsString(zipInputStream))) {
                                // The switch to Site affects the verification-code step after the
                                // loop, and the credentials passed to that recursive request.
                                credentials = Credentials.Site;
                            }
                        }
                        else if (name.endsWith(".vpl") || name.endsWith(".zvpl")) {
                            ++n;
                            // Character 46 is '.', so the temporary file keeps the entry's
                            // extension: "key.vpl" gives ".vpl".
                            final File tempFile = File.createTempFile("license", name.substring(name.lastIndexOf(46)));
                            saveStreamToFile(zipInputStream, tempFile);
                            // The repository is purged only before the first license file, so
                            // several files in one reply build up together instead of replacing
                            // each other.
                            if (n <= 1) {
                                LicenseRepositoryManager.getInstance().getLocalRepository().purge();
                            }
                            // Enabled reflects the import of the most recent file.
                            set.setEnabled(LicenseRepositoryManager.getInstance().importLicenseFile(tempFile) == 0);
                            if (set.getEnabled()) {
                                final LicenseKey license = LicenseRepositoryManager.getInstance().getLocalRepository().createLicense(ProductEnvironment.PRODUCT, ProductEnvironment.PLUGINS_DIR, LicenseActivation.serverTime, true);
                                if (license != null) {
                                    final long currentTimeMillis = System.currentTimeMillis();
                                    // This handles a key that is expired by serverTime but still
                                    // valid by the wall clock. Example: wall clock 1000,
                                    // serverTime 5000, key date 3000 gives 3000 ≤ 5000 and 3000 >
                                    // 1000, so syncServerTime(1000) runs and resets the baseline.
                                    if (license.getDateMillis() <= LicenseActivation.serverTime && license.getDateMillis() > currentTimeMillis) {
                                        try {
                                            syncServerTime(currentTimeMillis);
                                            Logger.logDebug("License date not match");
                                        }
                                        catch (Exception obj) {
                                            Logger.logWarning("License date: " + obj.getClass().getName());
                                        }
                                    }
                                }
                            }
                            LicenseRepositoryManager.getInstance().getLocalRepository().refresh();
                            if (!tempFile.delete()) {
                                tempFile.deleteOnExit();
                            }
                        }
                        zipInputStream.closeEntry();
                        nextEntry = zipInputStream.getNextEntry();
                    }
                    zipInputStream.close();
                    // This covers a site or academic ACTIVATE that succeeded but sent no license
                    // file. The user is asked for the emailed verification code until a VERIFY
                    // request comes back enabled. Cancelling the input disables the result and
                    // ends the loop.
                    if (activationAccess != null && activationAccess == ActivationAccess.ACTIVATE && (credentials == Credentials.Site || credentials == Credentials.Academic) && n == 0 && set.getEnabled()) {
                        boolean b = false;
                        while (!b) {
                            final String showInputDialog = Dialogs.showInputDialog(valueProvider.get(), LanguageManager.getInstance().translate("A verification code has been sent to your email address. Please copy and paste the code here."), LanguageManager.getInstance().translate("Verification"), 1);
                            if (showInputDialog == null) {
                                set.setEnabled(false);
                                LanguageManager.getInstance().translate("Verification failed");
                                b = true;
                            }
                            else {
                                // The recursive call's FlagSet replaces the current one, so its
                                // enabled, trial and offline flags become the final result.
                                set = sendLicenseRequest(valueProvider, ActivationAccess.VERIFY, new String[] { "installationId", "verificationCode" }, new String[] { InstallationInfo.getInstallationId(), showInputDialog }, credentials);
                                b = set.getEnabled();
                            }
                        }
                    }
                    else if (activationAccess == ActivationAccess.VERIFY_BULK_INSTALL) {
                        String translate = null;
                        // For bulk-install verification, "rejected", "waiting" and "failure" each
                        // map to a message. Any other result shows nothing.
                        if ("rejected".equals(s2)) {
                            translate = "The use of Visual Paradigm is suspended in this machine. Please contact your administrator for assistance.";
                        }
                        else if ("waiting".equals(s2)) {
                            translate = "The installation is pending for approval. Please ask your administrator to perform approval in Visual Paradigm Academic Partner Portal.";
                        }
                        else if ("failure".equals(s2)) {
                            translate = "Problem found when verifying this installation. Please ask your administrator to reinstall Visual Paradigm.";
                        }
                        if (translate != null) {
                            Dialogs.showMessageDialog(valueProvider.get(), LanguageManager.getInstance().translate(translate), LanguageManager.getInstance().translate("Activation"), 0);
                        }
                    }
                    else if (s != null) {
                        boolean b2;
                        // For ACCESS the message is shown only when the result is "failure".
                        // RELEASE and WEBACCESS only log it, and every other action shows it.
                        if (activationAccess == ActivationAccess.ACCESS) {
                            b2 = "failure".equals(s2);
                        }
                        else if (activationAccess == ActivationAccess.RELEASE) {
                            b2 = false;
                        }
                        else if (activationAccess == ActivationAccess.WEBACCESS) {
                            b2 = false;
                        }
                        else {
                            b2 = true;
                        }
                        if (b2) {
                            String anObject = null;
                            for (int i = 0; i < array.length; ++i) {
                                if ("activationCode".equals(array[i])) {
                                    anObject = array2[i];
                                    break;
                                }
                            }
                            // When an activation code was sent and the message is exactly the
                            // standard support text, "support team" becomes a link with a
                            // prefilled support request that names that code.
                            if (anObject != null && "Unable to access your license. Please contact our support team for assistance.".equals(s.trim())) {
                                s = s.replaceAll("support team", "<a href=\"" + SupportUrls.buildSupportUrl(System.getProperty("user.name"), "", "License activation failed", "Dear Northwind Support,\n\nI cannot activate Northwind with activation code \"" + anObject + "\".") + "\">support team</a>");
                            }
                            // The message type is 0 (error) when no license file arrived and 1
                            // when at least one did.
                            showHtmlMessage(valueProvider.get(), s, LanguageManager.getInstance().translate("Activation"), (n == 0) ? 0 : 1);
                        }
                        else {
                            Logger.logWarning("CS " + ((activationAccess == null) ? "" : activationAccess.getAction()) + ": " + s);
                        }
                    }
                    else if (n > 0 && activationAccess != null && activationAccess == ActivationAccess.ACCESS && set.getEnabled()) {
                        final LicenseKey[] filteredProducts = LicenseRepositoryManager.getInstance().getLocalRepository().getFilteredProducts();
                        // When ACCESS imports a key whose first filtered product is not the
                        // current product, the user is told and the license handler runs, which
                        // the message describes as a restart.
                        if (filteredProducts != null && filteredProducts.length > 0 && !ProductEnvironment.PRODUCT.equals(filteredProducts[0].getProduct())) {
                            Dialogs.showMessageDialog(valueProvider.get(), LanguageManager.getInstance().translate("License key incompatible with current edition, application will restart."), ProductEnvironment.getProductKey(), 1);
                            LicenseRepositoryManager.showLicenseHandler();
                        }
                    }
                    if (activationAccess == ActivationAccess.ACCESS) {
                        // For ACCESS, "illegal" marks the result offline, and "failure" purges the
                        // repository and shuts down the repository manager. For WEBACCESS, either
                        // value marks the result offline.
                        if ("illegal".equals(s2)) {
                            set.setOffline(true);
                        }
                        else if ("failure".equals(s2)) {
                            LicenseRepositoryManager.getInstance().getLocalRepository().purge();
                            LicenseRepositoryManager.shutdown();
                        }
                    }
                    else if (activationAccess == ActivationAccess.WEBACCESS && ("illegal".equals(s2) || "failure".equals(s2))) {
                        set.setOffline(true);
                    }
                }
                catch (IOException ex) {
                    // A broken zip is only logged. Flags already set from earlier entries stay in
                    // the returned set.
                    Logger.logError(ex);
                }
            }
        }
        catch (Exception ex) {
            // When the request itself fails, interactive actions look up the activation code, name
            // and email by field name. Single-seat and site credentials get the offline activation
            // dialog. Other credentials get a support link that names the code. Without an
            // activation code, the generic connection message is shown. Trial is set even if the
            // offline dialog was cancelled.
            if (activationAccess != ActivationAccess.ACCESS && activationAccess != ActivationAccess.RELEASE && valueProvider.get() != null) {
                Logger.logError(ex);
                String key = null;
                String userName = null;
                String email = null;
                for (int j = 0; j < array.length; ++j) {
                    if ("activationCode".equals(array[j])) {
                        key = array2[j];
                    }
                    else if ("name".equals(array[j])) {
                        userName = array2[j];
                    }
                    else if ("email".equals(array[j])) {
                        email = array2[j];
                    }
                }
                if (key != null) {
                    if (credentials == Credentials.SingleSeat || credentials == Credentials.Site) {
                        final String showOfflineActivation = showOfflineActivation(valueProvider.get(), key, null, userName, email);
                        if (showOfflineActivation != null) {
                            return ActivationUtil.activateOffline(valueProvider.get(), showOfflineActivation);
                        }
                    }
                    else {
                        final String buildSupportUrl = SupportUrls.buildSupportUrl("", "", "Fail to activate " + ((credentials == Credentials.Academic) ? "academic" : "perpetual") + " license", "Dear Northwind Support,\n\nMy " + ((credentials == Credentials.Academic) ? "academic" : "perpetual") + " license " + key + " is failed to be activated. Please help to diagnose the problem.");
                        HtmlPanes.showHtml(valueProvider.get(), "Unable to connect to cs.vendor.example for activation. Please contact <a href=\"" + buildSupportUrl + "\">Support Team</a> for help.", LanguageManager.getInstance().translate("Activation"), 0);
                    }
                }
                else {
                    Dialogs.showMessageDialog(valueProvider.get(), LanguageManager.getInstance().translate("Failed to access Customer Service Center. Please make sure you have proper Internet connection and correct Proxy server setting."), LanguageManager.getInstance().translate("Activation"), 0);
                }
                set.setTrial(true);
            }
        }
        return set;
    }

    /**
     * Shows HTML text in a transparent, read-only text pane that uses the component's font through
     * honorDisplayProperties and opens links through BrowserLinkListener.
     */
    private static void showHtmlMessage(final Component component, final String text, final String s, final int n) {
        final JTextPane component2 = new JTextPane();
        component2.setContentType("text/html");
        component2.setEditable(false);
        component2.setOpaque(false);
        component2.putClientProperty("JEditorPane.honorDisplayProperties", true);
        component2.addHyperlinkListener(new BrowserLinkListener());
        component2.setText(text);
        final int width = 760;
        // The pane is sized to 760 pixels wide first, so the HTML view wraps at that width before
        // the preferred size is read. Only a preferred width over 760 is clamped, and the wrapped
        // height is kept.
        component2.setSize(new Dimension(width, 500));
        final Dimension preferredSize = component2.getPreferredSize();
        if (preferredSize.width > width) {
            component2.setPreferredSize(new Dimension(width, preferredSize.height));
        }
        Dialogs.showMessageDialog(component, component2, s, n);
    }

    /**
     * Builds the offline activation URL from the code, serial number, name and email, and shows it
     * both as a link and as read-only text that is selected on focus. The user pastes the returned
     * key into a second text area. OK (result 0) returns the pasted text, which may be empty, and
     * any other choice returns null.
     */
    private static String showOfflineActivation(final Component component, final String s, final String s2, final String s3, final String s4) {
        final JPanel component2 = new JPanel(new GridBagLayout());
        final String buildActivationUrl = ActivationUtil.buildActivationUrl(s, s2, s3, s4);
        final JEditorPane htmlPane = HtmlPanes.createHtmlPane("Unable to connect to Northwind Customer Service Center for activation.<br>Please click <a href=\"" + buildActivationUrl.toString() + "\">here</a> or open the following URL in web browser for offline activation.");
        final ConstraintBuilder create = ConstraintBuilder.create();
        component2.add(htmlPane, create);
        final JTextArea component3 = new JTextArea(5, 50);
        // Fixing the preferred size to the initial 5 by 50 characters stops a long URL from
        // growing the area. The text wraps inside the scroll pane instead.
        component3.setPreferredSize(component3.getPreferredSize());
        component3.setLineWrap(true);
        component3.setWrapStyleWord(false);
        component3.setEditable(false);
        component3.addFocusListener(new SelectAllOnFocusListener(component3));
        component3.setText(buildActivationUrl);
        component2.add(new JScrollPane(component3), create.nextRow().fillHorizontal().weightX(1.0).fillAll());
        component2.add(Box.createVerticalStrut(10), create.nextRow());
        component2.add(HtmlPanes.createHtmlPane("Then, paste the key into the following field and click OK to continue."), create.nextRow());
        final JTextArea component4 = new JTextArea(8, 50);
        component4.setLineWrap(true);
        component4.setWrapStyleWord(false);
        component2.add(new JScrollPane(component4), create.nextRow().weightX(1.0).weightY(1.0).fillAll());
        htmlPane.setMaximumSize(new Dimension(500, 400));
        if (Dialogs.showOptionDialog(component, component2, LanguageManager.getInstance().translate("Activation"), 2, 1) == 0) {
            return component4.getText();
        }
        return null;
    }

    /**
     * Builds a sign-in link carrying a new id, the version and the email, signed like the other
     * requests. It shows the link, the raw URL and a progress bar, and waits in a dialog whose
     * only button is Cancel. Within this method the one-element boolean array is only given to
     * DialogFocusAttacher, and the method returns whatever array[0] holds once the dialog closes.
     */
    static boolean signInWebBased(final Component component, final String s) {
        final JPanel component2 = new JPanel(new GridBagLayout());
        final ArrayList<FormField> list = new ArrayList<FormField>();
        final String generateId = IdGenerator.generateId();
        list.add(new FormField("vp_id", generateId));
        list.add(new FormField("vp_version", ProductEnvironment.PLUGINS_DIR));
        list.add(new FormField("email", s));
        LicenseHashSigner.addSignature(list);
        final String s2 = (Logger.isDebugMode() ? "http" : "https") + "://cs.vendor.example/signinSubscription.jsp";
        final StringBuilder sb = new StringBuilder();
        for (final FormField formField : list) {
            if (sb.length() == 0) {
                sb.append("?");
            }
            else {
                sb.append("&");
            }
            // The signature field "hash" is sent in the query string as "h". Every other field
            // keeps its name.
            if ("hash".equals(formField.name)) {
                sb.append("h");
            }
            else {
                sb.append(formField.name);
            }
            sb.append("=");
            try {
                // Values here are encoded as UTF-8. If encoding fails, the name and "=" are
                // already written and the value is left out.
                sb.append(URLEncoder.encode(formField.value, "UTF-8"));
            }
            catch (UnsupportedEncodingException ex) {
                Logger.logError(ex);
            }
        }
        final String string = s2 + sb.toString();
        final JEditorPane htmlPane = HtmlPanes.createHtmlPane("Unable to connect to Northwind Customer Service Center for activation.<br>Please click <a href=\"" + string.toString() + "\">here</a> or open the following URL in web browser for web-based sign-in.");
        final ConstraintBuilder create = ConstraintBuilder.create();
        component2.add(htmlPane, create);
        final JTextArea component3 = new JTextArea(5, 50);
        component3.setPreferredSize(component3.getPreferredSize());
        component3.setLineWrap(true);
        component3.setWrapStyleWord(false);
        component3.setEditable(false);
        component3.addFocusListener(new TextAreaSelectAllOnFocusListener(component3));
        component3.setText(string);
        component2.add(new JScrollPane(component3), create.nextRow().fillHorizontal().weightX(1.0).fillAll());
        component2.add(Box.createVerticalStrut(10), create.nextRow());
        final JProgressBar progressBar = new JProgressBar();
        progressBar.setIndeterminate(true);
        progressBar.setString(LanguageManager.getInstance().translate("Waiting for sign-in..."));
        progressBar.setStringPainted(true);
        component2.add(progressBar, create.nextRow().fillHorizontal().weightX(1.0).fillBoth());
        htmlPane.setMaximumSize(new Dimension(500, 400));
        final boolean[] array = { false };
        // Queued to run later on the event dispatch thread, after the current code has run, and
        // given the same id that is in the link.
        SwingUtilities.invokeLater(new DialogFocusAttacher(component2, component, generateId, array));
        final String translate = LanguageManager.getInstance().translate("Cancel");
        Dialogs.showCustomDialog(component, component2, LanguageManager.getInstance().translate("Activation"), 2, 1, null, new String[] { translate }, translate);
        return array[0];
    }

    /**
     * When the key has a serial number, it posts the serial number, vendor and name to the query
     * servlet. It reads the text of the first userLatestVersion element under the root of the XML
     * reply. It returns null when that element or its text is missing, when the HTTP status is not
     * successful, or when any exception is raised.
     */
    public static String queryLatestVersion(final LicenseKey licenseKey) {
        final String s = (Logger.isDebugMode() ? "http" : "https") + "://" + decodeString(new int[] { 94, 110, 41, 113, 100, 110, 112, 92, 103, 40, 107, 92, 109, 92, 95, 100, 98, 104, 41, 94, 106, 104});
        final List<FormField> list = new ArrayList<FormField>();
        String s2 = null;
        if (licenseKey.getSerialNumber() != null) {
            s2 = "/QueryLicenseKeyServlet";
            list.add(new FormField("licenseSN", licenseKey.getSerialNumber()));
            list.add(new FormField("licenseeName", licenseKey.getVendor()));
            list.add(new FormField("licenseeEmail", licenseKey.getName()));
        }
        try {
            final HttpResponse send = HttpClient.send(s + s2, list.toArray(new FormField[list.size()]), createRequestConfig());
            if (send.isSuccessful()) {
                final InputStream contentStream = send.getContentStream();
                final XmlDocument2 xmlDocument2 = new XmlDocument2();
                final XmlElement element = xmlDocument2.parse(contentStream).getRootElement().findElement("userLatestVersion", 0);
                String value = null;
                if (element != null) {
                    final XmlText2 text = element.getText(0);
                    if (text != null) {
                        value = text.getValue();
                    }
                }
                xmlDocument2.clear();
                contentStream.close();
                return value;
            }
            Logger.logWarning("Error :" + send.getErrorMessage());
        }
        catch (Exception ex) {
            Logger.logError(ex);
        }
        return null;
    }

    /**
     * Each credentials type picks its own servlet path and signing salt, both decoded from tables.
     * Single seat, or any type not listed, keeps the defaults. Community sends PRODUCT instead of
     * PRODUCT_NAME and keeps the default salt. The flag b chooses https or http. If a marker file
     * named cs.license.debug exists in the working directory, a fixed debug host over http is used
     * instead.
     */
    public static HttpResponse postLicenseRequest(final ActivationAccess activationAccess, final String[] array, final String[] array2, final Credentials credentials, final boolean b) throws UnsupportedEncodingException, IOException {
        String s = ProductEnvironment.PRODUCT_NAME;
        String s2 = decodeString(new int[] { 42, 78, 100, 105, 98, 103, 96, 78, 96, 92, 111, 71, 100, 94, 96, 105, 110, 96, 78, 96, 109, 113, 103, 96, 111});
        String str = decodeString(new int[] { 92, 102, 78, 70, 82, 101, 104, 115, 63, 81, 113, 81, 97, 83, 41, 114});
        if (credentials == Credentials.Academic) {
            s2 = decodeString(new int[] { 42, 60, 94, 92, 95, 96, 104, 100, 94, 71, 100, 94, 96, 105, 110, 96, 78, 96, 109, 113, 103, 96, 111});
            str = decodeString(new int[] { 110, 102, 95, 100, 96, 46, 52, 97, 101, 41, 102, 110, 101, 114, 99, 114});
        }
        else if (credentials == Credentials.Site) {
            s2 = decodeString(new int[] { 42, 78, 100, 111, 96, 71, 100, 94, 96, 105, 110, 96, 78, 96, 109, 113, 103, 96, 111});
            str = decodeString(new int[] { 110, 102, 45, 104, 100, 52, 97, 51, 50, 46, 45, 102, 115, 104, 115, 104});
        }
        else if (credentials == Credentials.Floating) {
            s2 = decodeString(new int[] { 42, 65, 103, 106, 92, 111, 100, 105, 98, 71, 100, 94, 96, 105, 110, 96, 78, 96, 109, 113, 103, 96, 111});
            str = decodeString(new int[] { 101, 95, 102, 103, 110, 104, 106, 107, 46, 45, 41, 97, 95, 97, 100, 43});
        }
        else if (credentials == Credentials.Community) {
            s = ProductEnvironment.PRODUCT;
            s2 = decodeString(new int[] { 42, 66, 96, 111, 71, 100, 94, 96, 105, 110, 96, 70, 96, 116, 78, 96, 109, 113, 103, 96, 111});
        }
        else if (credentials == Credentials.Subscription) {
            s2 = decodeString(new int[] { 42, 78, 112, 93, 110, 94, 109, 100, 107, 111, 100, 106, 105, 78, 96, 109, 113, 103, 96, 111});
            str = decodeString(new int[] { 47, 117, 73, 105, 101, 77, 116, 63, 41, 60, 60, 62, 60, 76, 60, 61});
        }
        final String pluginsDir = ProductEnvironment.PLUGINS_DIR;
        final String property = System.getProperty("user.name");
        final String property2 = System.getProperty("user.country");
        final String property3 = System.getProperty("os.name");
        final String property4 = System.getProperty("os.arch");
        final String localIpAddress = getLocalIpAddress();
        String hostName;
        try {
            hostName = InetAddress.getLocalHost().getHostName();
        }
        catch (UnknownHostException ex) {
            hostName = "Unknown";
        }
        String s3;
        if (new File("cs.license.debug").exists()) {
            s3 = "http://cs.debug.example";
        }
        else {
            s3 = (b ? "https" : "http") + "://" + decodeString(new int[] { 94, 110, 41, 113, 100, 110, 112, 92, 103, 40, 107, 92, 109, 92, 95, 100, 98, 104, 41, 94, 106, 104});
        }
        final ArrayList<FormField> list = new ArrayList<FormField>();
        if (activationAccess != null) {
            list.add(new FormField("vp_action", activationAccess.getAction()));
        }
        for (int i = 0; i < array.length; ++i) {
            // Every caller field gets the "vp_" prefix, so "installationId" is sent as
            // "vp_installationId".
            list.add(new FormField("vp_" + array[i], array2[i]));
        }
        // WEBACCESS requests leave out the product, version, build, user, OS, IP and computer-name
        // fields. Every other action sends them.
        if (activationAccess != ActivationAccess.WEBACCESS) {
            list.addAll(Arrays.asList(new FormField("vp_product", s), new FormField("vp_version", pluginsDir), new FormField("vp_build", ProductEnvironment.LIB_DIR), new FormField("vp_user.name", property), new FormField("vp_user.country", property2), new FormField("vp_os.name", property3), new FormField("vp_os.arch", property4), new FormField("vp_ip", localIpAddress), new FormField("vp_computer.name", hostName)));
        }
        // Signing is the last step before sending, so every field above is already in the list
        // when the salted signature is added.
        LicenseHashSigner.addSignatureWithSalt(list, str);
        return HttpClient.send(s3 + s2, list.toArray(new FormField[list.size()]), createRequestConfig());
    }

    /**
     * Copies the stream in 8 KB chunks until read returns zero or less. Only the output file is
     * closed, so a zip stream passed in can move on to its next entry.
     */
    static void saveStreamToFile(final InputStream s, final File file) throws IOException {
        final FileOutputStream fileOutputStream = new FileOutputStream(file);
        final byte[] array = new byte[8192];
        for (int read = s.read(array); read > 0; read = s.read(array)) {
            fileOutputStream.write(array, 0, read);
        }
        fileOutputStream.close();
    }

    private static RequestParams createRequestConfig() {
        final ProxySettings instance = ProxySettings.getInstance();
        // Authentication is requested only when the proxy user name is not null and not empty. The
        // port is passed as text.
        return new RequestParams(instance.getHost(), instance.getDomain(), String.valueOf(instance.getPort()), instance.getUsername() != null && instance.getUsername().length() > 0, instance.getUsername(), instance.getPassword());
    }

    /**
     * Posts a community registration and returns true on success. On failure it reads the error
     * body, adds line breaks to it, turns the download page address into a link, and shows it as
     * HTML. Any exception shows its message in a dialog, and the method returns false.
     */
    public static boolean joinCommunity(final Component component, final String s, final String s2) {
        try {
            final HttpResponse send = HttpClient.send("https://www.vendor.example/servlet/download?action=joincommunity", new FormField[] { new FormField("productName", "Visual Paradigm for UML Community Edition"), new FormField("productVersion", ProductEnvironment.PLUGINS_DIR), new FormField("username", s), new FormField("email", s2)}, createRequestConfig());
            if (send.isSuccessful()) {
                return true;
            }
            final StringBuilder sb = new StringBuilder();
            final BufferedReader reader = new BufferedReader(new InputStreamReader(send.getErrorStream()));
            for (String s3 = reader.readLine(); s3 != null; s3 = reader.readLine()) {
                sb.append(s3).append(System.getProperty("line.separator"));
            }
            // Inserts "<br>" after a ". " only while that sentence break is more than 100
            // characters past the previous one. Example: a break at 150 gets "<br>" after it; if
            // the next break is at 200, the gap of 50 ends the loop, so later long gaps get no
            // break. A missing break gives -1, which also ends the loop.
            for (int index = sb.indexOf(". "), i = 0; index - i > 100; i = index, index = sb.indexOf(". ", index + 3)) {
                sb.insert(index + 2, "<br>");
            }
            final String s4 = sb.toString();
            Logger.logWarning("Error :" + s4);
            // quoteReplacement makes the characters of the link's HTML be inserted as plain text
            // in the replacement instead of being read as group references.
            HtmlPanes.showHtml(component, s4.replaceAll("https://www.vendor.example/download/community.jsp", Matcher.quoteReplacement("<a href=\"https://www.vendor.example/download/community.jsp\">https://www.vendor.example/download/community.jsp</a>")), LanguageManager.getInstance().translate("Register"), 0);
            return false;
        }
        catch (Exception ex) {
            Dialogs.showMessageDialog(component, ex.getMessage(), LanguageManager.getInstance().translate("Register"), 0);
            Logger.logError(ex);
            return false;
        }
    }

    public static boolean signInSubscription(final Component component, final String s, final char[] array) {
        return signInSubscriptionCore(component, s, array, null);
    }

    private static boolean signInWebSubscription(final Component component, final String s) {
        return signInSubscriptionCore(component, null, null, s);
    }

    /**
     * Resets the online and invalid flags, then signs in either with a user name and password or,
     * when s2 is set, by id over http. The reply gives the result, subscription, session,
     * auto-recurring flag and failure reason, plus a license file that is imported after a purge.
     * The subscription is stored and the method returns true only when the result is "success",
     * the session and subscription entries are present, and the imported key is usable and
     * unexpired. SSL errors, and socket errors over https, switch to web-based sign-in.
     */
    private static boolean signInSubscriptionCore(final Component component, final String s, final char[] array, final String s2) {
        SubscriptionManager.getInstance().setOnline(false);
        SubscriptionManager.getInstance().setInvalid(false);
        final String s3 = "cs.vendor.example";
        final String s4 = ((s2 != null || Logger.isDebugMode()) ? "http" : "https") + "://" + s3 + "/SubscriptionServlet";
        final ArrayList<FormField> list = new ArrayList<FormField>();
        if (s2 != null) {
            list.add(new FormField("vp_action", "signinById"));
            list.add(new FormField("vp_id", s2));
        }
        else {
            list.add(new FormField("vp_action", "signin"));
            list.add(new FormField("vp_user", s));
            list.add(new FormField("vp_passwd", new String(array)));
            // The password is copied into the form field and then the caller's char array is
            // zeroed, so the caller cannot reuse it after this call.
            Arrays.fill(array, '\0');
            list.add(new FormField("vp_product", ProductEnvironment.PRODUCT_NAME));
            // The edition name is sent only when EDITION is greater than zero.
            if (ProductEnvironment.EDITION > 0) {
                list.add(new FormField("vp_edition", ProductEnvironment.getCurrentEditionName()));
            }
            list.add(new FormField("vp_version", ProductEnvironment.PLUGINS_DIR));
            for (final String s5 : LicenseActivation.systemPropertyKeys) {
                list.add(new FormField("vp_" + s5, System.getProperty(s5)));
            }
        }
        list.add(new FormField("vp_ip", getLocalIpAddress()));
        LicenseHashSigner.addSignature(list);
        try {
            String s6 = null;
            final HttpResponse send = HttpClient.send(s4, list.toArray(new FormField[list.size()]), createRequestConfig());
            if (!send.isSuccessful()) {
                Logger.logWarning("Sign In Subscription Error :" + send.getErrorMessage());
                // Even after an unsuccessful status the body is still read below, and a reason.txt
                // entry replaces this message.
                s6 = LanguageManager.getInstance().translate("Failed to access Customer Service Center. Please make sure you have proper Internet connection and correct Proxy server setting.");
            }
            String s7 = null;
            String s8 = null;
            boolean b = false;
            String s9 = null;
            boolean b2 = false;
            try {
                final InputStream contentStream = send.getContentStream();
                final ZipInputStream zipInputStream = new ZipInputStream(contentStream);
                for (ZipEntry nextEntry = zipInputStream.getNextEntry(); nextEntry != null; nextEntry = zipInputStream.getNextEntry()) {
                    final String name = nextEntry.getName();
                    if (name.equals("result.txt")) {
                        s7 = readStreamAsString(zipInputStream);
                    }
                    else if (name.equals("subscription.txt")) {
                        s8 = readStreamAsString(zipInputStream);
                    }
                    else if (name.equals("autoRecurring.txt")) {
                        b = "true".equalsIgnoreCase(readStreamAsString(zipInputStream));
                    }
                    else if (name.equals("session.txt")) {
                        s9 = readStreamAsString(zipInputStream);
                    }
                    else if (name.equals("reason.txt")) {
                        s6 = readStreamAsString(zipInputStream);
                    }
                    else if (name.endsWith(".zvpl")) {
                        final File tempFile = File.createTempFile("license", ".zvpl");
                        saveStreamToFile(zipInputStream, tempFile);
                        final LocalRepository localRepository = LicenseRepositoryManager.getInstance().getLocalRepository();
                        localRepository.purge();
                        final int importLicenseFile = LicenseRepositoryManager.getInstance().importLicenseFile(tempFile);
                        // This import accepts a result of 0 or 2, while the other import paths in
                        // this class accept only 0.
                        b2 = (importLicenseFile == 0 || importLicenseFile == 2);
                        if (b2) {
                            final LicenseKey license = localRepository.createLicense(ProductEnvironment.PRODUCT, ProductEnvironment.PLUGINS_DIR, LicenseActivation.serverTime, true);
                            if (license != null && license.isSubscription()) {
                                final long currentTimeMillis = System.currentTimeMillis();
                                if (license.getDateMillis() <= LicenseActivation.serverTime && license.getDateMillis() > currentTimeMillis) {
                                    try {
                                        syncServerTime(currentTimeMillis);
                                        Logger.logDebug("Subscription license date not match");
                                    }
                                    catch (Exception obj) {
                                        Logger.logWarning("Subscription date: " + obj.getClass().getName());
                                    }
                                }
                                // syncServerTime may have changed serverTime just above, so expiry
                                // is checked again against the current value. An expired key is
                                // removed and its files are deleted.
                                if (license.getDateMillis() <= LicenseActivation.serverTime) {
                                    b2 = false;
                                    s6 = LanguageManager.getInstance().translate("Subscription has expired.");
                                    localRepository.removeProduct(license);
                                    license.deleteFiles();
                                }
                                else if (!license.isSubscriptionTemp() && !SubscriptionManager.getInstance().isRemindExpire()) {
                                    final Calendar instance = Calendar.getInstance();
                                    instance.setTimeInMillis(LicenseActivation.serverTime);
                                    // Field 5 is Calendar.DAY_OF_MONTH, so the threshold is 20
                                    // days after serverTime. Example: with serverTime at day 0, a
                                    // key ending on day 30 sets the reminder flag, and one ending
                                    // on day 15 does not.
                                    instance.add(5, 20);
                                    if (license.getDateMillis() > instance.getTimeInMillis()) {
                                        SubscriptionManager.getInstance().setRemindExpire(true);
                                    }
                                }
                            }
                        }
                        if (!tempFile.delete()) {
                            tempFile.deleteOnExit();
                        }
                    }
                    zipInputStream.closeEntry();
                }
                zipInputStream.close();
            }
            catch (IOException ex) {
                Logger.logError(ex);
                // The text of an IOException becomes the failure message shown to the user.
                s6 = ex.toString();
            }
            if ("success".equals(s7) && s9 != null && s8 != null && b2) {
                SubscriptionManager.getInstance().setSubscription(s8, s9);
                if (SubscriptionManager.getInstance().isRecurring() != b) {
                    SubscriptionManager.getInstance().setRecurring(b);
                }
                // Https is remembered only for password sign-in. accessSubscription and
                // releaseSubscription later read it to choose the scheme.
                SubscriptionManager.getInstance().setHttps(s2 == null);
                return true;
            }
            // Sign-in by id fails silently. Only password sign-in shows the failure dialog.
            if (s2 == null) {
                Dialogs.showMessageDialog(component, s6, LanguageManager.getInstance().translate("Subscription Sign In"), 0);
            }
        }
        catch (SSLException ex) {
            // Web-based sign-in gets s as the email. For sign-in by id, s is null.
            return signInWebBased(component, s);
        }
        catch (SocketException ex) {
            // The id-based URL is always http, so a socket error there is only logged and the
            // method returns false.
            if (s4.startsWith("https://")) {
                return signInWebBased(component, s);
            }
            Logger.logError(ex);
        }
        catch (Exception ex) {
            // Any other failure shows a support link that names the user name as the subscription.
            final String buildSupportUrl = SupportUrls.buildSupportUrl(s, s, "Fail to activate subscription license", "Dear Northwind Support,\n\nMy subscription license " + s + " is failed to be activated. Please help to diagnose the problem.");
            HtmlPanes.showHtml(component, "Unable to connect to " + s3 + " for activation. Please contact <a href=\"" + buildSupportUrl + "\">Support Team</a> for help.", LanguageManager.getInstance().translate("Subscription Sign In"), 0);
            Logger.logError(ex);
        }
        return false;
    }

    // Moves modification times in the home directory back to the given time, then recomputes the clock baseline.
    private static void syncServerTime(final long n) {
        final File[] listFiles = new File(System.getProperty("user.home")).listFiles();
        if (listFiles != null) {
            for (int i = 0; i < listFiles.length; ++i) {
                // Only entries directly in the home directory that are newer than the given time
                // are touched. For a directory whose time cannot be set, a temporary file is
                // created and deleted inside it instead, and IO errors there are ignored.
                if (listFiles[i].lastModified() > n && !listFiles[i].setLastModified(n) && listFiles[i].isDirectory()) {
                    try {
                        File.createTempFile("subscription", ".tmp", listFiles[i]).delete();
                    }
                    catch (IOException ex) {}
                }
            }
        }
        // The baseline is recomputed only after the timestamps change, and serverTime is then read
        // from the new baseline.
        ClockBaseline.computeBaseline();
        LicenseActivation.serverTime = ClockBaseline.getBaselineMillis();
    }

    /**
     * Reads the rest of the current stream, which for a zip stream is the current entry. Each
     * chunk is decoded separately with the platform default charset.
     */
    static String readStreamAsString(final InputStream inputStream) throws IOException {
        final StringBuffer sb = new StringBuffer();
        final byte[] array = new byte[8192];
        for (int read = inputStream.read(array); read > 0; read = inputStream.read(array)) {
            sb.append(new String(array, 0, read));
        }
        return sb.toString();
    }

    // Falls back to a random, invalid placeholder address when the local address cannot be found.
    private static String getLocalIpAddress() {
        // Only the random fallback fills the cache, so a working lookup runs again on every call.
        if (LicenseActivation.cachedIp != null) {
            return LicenseActivation.cachedIp;
        }
        String hostAddress = "";
        try {
            final InetAddress localHost = InetAddress.getLocalHost();
            // IPv4 and IPv6 local addresses are both used as they are. A lookup failure is logged
            // at debug level and leaves the empty string.
            if (localHost instanceof Inet4Address) {
                hostAddress = localHost.getHostAddress();
            }
            else if (localHost instanceof Inet6Address) {
                hostAddress = localHost.getHostAddress();
            }
        }
        catch (Exception debug) {
            Logger.logDebug(debug);
        }
        if (hostAddress == null || hostAddress.isEmpty()) {
            final Random random = new Random(System.currentTimeMillis());
            hostAddress = (LicenseActivation.cachedIp = "999." + random.nextInt(1000) + "." + random.nextInt(1000) + "." + random.nextInt(1000));
        }
        return hostAddress;
    }

    /**
     * Checks the stored subscription with the server. b sets a 5000 timeout on the send, b2 allows
     * reacting to an edition change after a renewal, and b3 allows the http fallback. Without a
     * subscription id it returns Invalid at once. The result text maps to a status. "renewed"
     * stores the new session, purges and imports the license file, and takes the edition from the
     * renewed key's product name.
     */
    public static ActivationStatus accessSubscription(final Component component, final boolean b, final boolean b2, final boolean b3) {
        final SubscriptionManager instance = SubscriptionManager.getInstance();
        instance.setInvalid(false);
        if (instance.getSubscriptionId() == null) {
            return ActivationStatus.Invalid;
        }
        final String s = ((instance.isHttps() && !Logger.isDebugMode()) ? "https" : "http") + "://cs.vendor.example/SubscriptionServlet";
        final ArrayList<FormField> list = new ArrayList<FormField>();
        list.add(new FormField("vp_action", "access"));
        list.add(new FormField("vp_id", instance.getSubscriptionId()));
        list.add(new FormField("vp_sessionID", instance.getSessionId()));
        // Only the first subscription key among the filtered products adds its serial number and
        // email to the request.
        final LicenseKey[] filteredProducts = LicenseRepositoryManager.getInstance().getLocalRepository().getFilteredProducts();
        for (int i = 0; i < filteredProducts.length; ++i) {
            if (filteredProducts[i].isSubscription()) {
                list.add(new FormField("vp_serialNumber", filteredProducts[i].getSerialNumber()));
                list.add(new FormField("vp_email", filteredProducts[i].getName()));
                break;
            }
        }
        list.add(new FormField("vp_product", ProductEnvironment.PRODUCT_NAME));
        list.add(new FormField("vp_edition", ProductEnvironment.getCurrentEditionName()));
        list.add(new FormField("vp_version", ProductEnvironment.PLUGINS_DIR));
        list.add(new FormField("vp_ip", getLocalIpAddress()));
        // vp_start=1 is sent once after the online flag was set, and the flag is cleared here, so
        // later checks do not repeat it.
        if (instance.isOnline()) {
            list.add(new FormField("vp_start", "1"));
            instance.setOnline(false);
        }
        for (final String s2 : LicenseActivation.systemPropertyKeys) {
            list.add(new FormField("vp_" + s2, System.getProperty(s2)));
        }
        LicenseHashSigner.addSignature(list);
        ActivationStatus activationStatus = ActivationStatus.Success;
        try {
            HttpResponse send;
            try {
                send = HttpClient.send(s, list.toArray(new FormField[list.size()]), createRequestConfig(), b ? Integer.valueOf(5000) : null);
            }
            catch (SSLException ex) {
                if (b3 && s.startsWith("https://")) {
                    send = HttpClient.send("http" + s.substring(5), list.toArray(new FormField[list.size()]), createRequestConfig(), b ? Integer.valueOf(5000) : null);
                }
                else {
                    throw ex;
                }
            }
            catch (SocketException ex) {
                if (b3 && s.startsWith("https://")) {
                    send = HttpClient.send("http" + s.substring(5), list.toArray(new FormField[list.size()]), createRequestConfig(), b ? Integer.valueOf(5000) : null);
                }
                else {
                    throw ex;
                }
            }
            if (!send.isSuccessful()) {
                Logger.logWarning("Access Subscription Error :" + send.getErrorMessage());
                activationStatus = ActivationStatus.Error;
            }
            else {
                String s3 = null;
                String s4 = null;
                boolean b4 = false;
                String s5 = null;
                File file = null;
                int n = 0;
                try {
                    final InputStream contentStream = send.getContentStream();
                    final ZipInputStream zipInputStream = new ZipInputStream(contentStream);
                    for (ZipEntry nextEntry = zipInputStream.getNextEntry(); nextEntry != null; nextEntry = zipInputStream.getNextEntry()) {
                        final String name = nextEntry.getName();
                        if (name.equals("result.txt")) {
                            s3 = readStreamAsString(zipInputStream);
                        }
                        else if (name.equals("subscription.txt")) {
                            s4 = readStreamAsString(zipInputStream);
                        }
                        else if (name.equals("autoRecurring.txt")) {
                            b4 = "true".equalsIgnoreCase(readStreamAsString(zipInputStream));
                        }
                        else if (name.equals("session.txt")) {
                            s5 = readStreamAsString(zipInputStream);
                        }
                        else if (name.endsWith(".zvpl")) {
                            file = File.createTempFile("license", ".zvpl");
                            saveStreamToFile(zipInputStream, file);
                        }
                        zipInputStream.closeEntry();
                    }
                    zipInputStream.close();
                }
                catch (IOException ex) {
                    // A broken zip is only logged. Values read before the error are still used
                    // below.
                    Logger.logError(ex);
                }
                int edition = ProductEnvironment.EDITION;
                // Result texts other than the five handled here keep the initial status, Success.
                // An exception anywhere in the try block also returns the status held at that
                // point.
                if ("success".equals(s3)) {
                    activationStatus = ActivationStatus.Success;
                }
                else if ("consumed".equals(s3)) {
                    activationStatus = ActivationStatus.Consumed;
                }
                else if ("invalid".equals(s3)) {
                    activationStatus = ActivationStatus.Invalid;
                }
                else if ("expired".equals(s3)) {
                    activationStatus = ActivationStatus.Expired;
                }
                else if ("renewed".equals(s3)) {
                    activationStatus = ActivationStatus.Success;
                    SubscriptionManager.getInstance().setSubscription(s4, s5);
                    LicenseRepositoryManager.getInstance().getLocalRepository().purge();
                    final int importLicenseFile = LicenseRepositoryManager.getInstance().importLicenseFile(file);
                    LicenseRepositoryManager.getInstance().getLocalRepository().refresh();
                    n = ((importLicenseFile == 0) ? 1 : 0);
                    final LicenseKey license = LicenseRepositoryManager.getInstance().getLocalRepository().createLicense(ProductEnvironment.PRODUCT, ProductEnvironment.PLUGINS_DIR, LicenseActivation.serverTime, true);
                    if (license != null && license.isSubscription()) {
                        if (!license.isSubscriptionTemp() && !SubscriptionManager.getInstance().isRemindExpire()) {
                            final Calendar instance2 = Calendar.getInstance();
                            instance2.setTimeInMillis(LicenseActivation.serverTime);
                            instance2.add(5, 20);
                            if (license.getDateMillis() > instance2.getTimeInMillis()) {
                                SubscriptionManager.getInstance().setRemindExpire(true);
                            }
                        }
                        final String product = license.getProduct();
                        // The edition numbers set here (14, 12, 7, 5) are the same numbers that
                        // openSupportPage maps to the codes "ee", "pe", "se" and "me". Any other
                        // product name keeps the current EDITION.
                        if ("Visual Paradigm Enterprise Edition".equals(product)) {
                            edition = 14;
                        }
                        else if ("Visual Paradigm Professional Edition".equals(product)) {
                            edition = 12;
                        }
                        else if ("Visual Paradigm Standard Edition".equals(product)) {
                            edition = 7;
                        }
                        else if ("Visual Paradigm Modeler Edition".equals(product)) {
                            edition = 5;
                        }
                    }
                }
                // The auto-recurring setting is updated only when the status is Success and the
                // value has changed.
                if (activationStatus == ActivationStatus.Success && SubscriptionManager.getInstance().isRecurring() != b4) {
                    SubscriptionManager.getInstance().setRecurring(b4);
                }
                if (file != null && !file.delete()) {
                    file.deleteOnExit();
                }
                if (b2) {
                    // A lower renewed edition shows a notice and always runs the license handler,
                    // which the notice calls a restart. A higher one runs it only if the user
                    // agrees (option 0).
                    if (edition < ProductEnvironment.EDITION) {
                        Dialogs.showMessageDialog(component, LanguageManager.getInstance().translate("Renewed license key incompatible with current edition, application will restart."), ProductEnvironment.getProductKey(), 1);
                        LicenseRepositoryManager.showLicenseHandler();
                    }
                    else if (edition > ProductEnvironment.EDITION && Dialogs.showOptionDialog(component, LanguageManager.getInstance().translate("Renewed license key incompatible with current edition, restart application?"), ProductEnvironment.getProductKey(), 0, 3) == 0) {
                        LicenseRepositoryManager.showLicenseHandler();
                    }
                }
            }
        }
        catch (Exception ex) {
            Logger.logError(ex);
        }
        return activationStatus;
    }

    /**
     * Sends a release for the stored subscription id and session. It returns true only when the
     * reply's result.txt says "success". The body is read even after an error status, and
     * exceptions give false.
     */
    public static boolean releaseSubscription() {
        final SubscriptionManager instance = SubscriptionManager.getInstance();
        final String s = ((instance.isHttps() && !Logger.isDebugMode()) ? "https" : "http") + "://cs.vendor.example/SubscriptionServlet";
        final ArrayList<FormField> list = new ArrayList<FormField>();
        list.add(new FormField("vp_action", "release"));
        list.add(new FormField("vp_id", instance.getSubscriptionId()));
        list.add(new FormField("vp_sessionID", instance.getSessionId()));
        list.add(new FormField("vp_product", ProductEnvironment.PRODUCT_NAME));
        list.add(new FormField("vp_edition", ProductEnvironment.getCurrentEditionName()));
        list.add(new FormField("vp_ip", getLocalIpAddress()));
        for (final String s2 : LicenseActivation.systemPropertyKeys) {
            list.add(new FormField("vp_" + s2, System.getProperty(s2)));
        }
        LicenseHashSigner.addSignature(list);
        try {
            final HttpResponse send = HttpClient.send(s, list.toArray(new FormField[list.size()]), createRequestConfig());
            if (!send.isSuccessful()) {
                Logger.logWarning("Release Subscription Error :" + send.getErrorMessage());
            }
            return "success".equals(readResultEntry(send));
        }
        catch (Exception ex) {
            Logger.logError(ex);
            return false;
        }
    }

    /**
     * Returns the text of the last result.txt entry in the zip body, or null when there is none or
     * reading fails.
     */
    private static String readResultEntry(final HttpResponse httpResponse) {
        String s = null;
        try {
            final InputStream contentStream = httpResponse.getContentStream();
            final ZipInputStream zipInputStream = new ZipInputStream(contentStream);
            for (ZipEntry nextEntry = zipInputStream.getNextEntry(); nextEntry != null; nextEntry = zipInputStream.getNextEntry()) {
                if (nextEntry.getName().equals("result.txt")) {
                    s = readStreamAsString(zipInputStream);
                }
                zipInputStream.closeEntry();
            }
            zipInputStream.close();
        }
        catch (IOException ex) {
            Logger.logError(ex);
        }
        return s;
    }

    /**
     * Sends the old and new passwords for the stored subscription id, always over https unless in
     * debug mode. It returns true only for a "success" result.
     */
    public static boolean changeSubscriptionPassword(final String s, final String s2) {
        final SubscriptionManager instance = SubscriptionManager.getInstance();
        final String s3 = (Logger.isDebugMode() ? "http" : "https") + "://cs.vendor.example/SubscriptionServlet";
        final ArrayList<FormField> list = new ArrayList<FormField>();
        list.add(new FormField("vp_action", "changepassword"));
        list.add(new FormField("vp_id", instance.getSubscriptionId()));
        list.add(new FormField("vp_oldpassword", s));
        list.add(new FormField("vp_newpassword", s2));
        list.add(new FormField("vp_ip", getLocalIpAddress()));
        for (final String s4 : LicenseActivation.systemPropertyKeys) {
            list.add(new FormField("vp_" + s4, System.getProperty(s4)));
        }
        LicenseHashSigner.addSignature(list);
        try {
            final HttpResponse send = HttpClient.send(s3, list.toArray(new FormField[list.size()]), createRequestConfig());
            if (!send.isSuccessful()) {
                Logger.logWarning("Change Subscription Account Password Error :" + send.getErrorMessage());
            }
            return "success".equals(readResultEntry(send));
        }
        catch (Exception ex) {
            Logger.logError(ex);
            return false;
        }
    }

    /**
     * Builds a support page URL from short parameters: a1 for brand, a2 for edition code, a3 for
     * version, a4 for build, a5 for the caller's text, a6 for license type, a7 for serial number,
     * a8 for vendor and a9 for name. It adds a signature over them as "h" and opens the URL in the
     * browser. Browser errors are only logged.
     */
    public static void openSupportPage(final LicenseKey licenseKey, final String s) {
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        if ("Logizian".equals(ProductEnvironment.BRAND)) {
            hashMap.put("a1", "lz");
        }
        else if ("Agilian".equals(ProductEnvironment.BRAND)) {
            hashMap.put("a1", "ag");
        }
        else {
            hashMap.put("a1", "vp");
        }
        // Editions not listed here get no a2 parameter.
        switch (ProductEdition.edition) {
            case 1: {
                hashMap.put("a2", "ve");
                break;
            }
            case 5: {
                hashMap.put("a2", "me");
                break;
            }
            case 7: {
                hashMap.put("a2", "se");
                break;
            }
            case 12: {
                hashMap.put("a2", "pe");
                break;
            }
            case 13: {
                hashMap.put("a2", "sn");
                break;
            }
            case 14: {
                hashMap.put("a2", "ee");
                break;
            }
            case 2: {
                hashMap.put("a2", "ce");
                break;
            }
            case 6: {
                hashMap.put("a2", "ae");
                break;
            }
            case 11: {
                hashMap.put("a2", "an");
                break;
            }
        }
        hashMap.put("a3", ProductEnvironment.PLUGINS_DIR);
        hashMap.put("a4", ProductEnvironment.LIB_DIR);
        if (s != null) {
            hashMap.put("a5", s);
        }
        if (licenseKey != null) {
            // The license type is chosen in priority order, so a key that is both academic and
            // floating is reported as academic.
            if (licenseKey.isAcademic()) {
                hashMap.put("a6", "academic");
            }
            else if (licenseKey.isEnabled()) {
                hashMap.put("a6", "evaluation");
            }
            else if (licenseKey.isFloating()) {
                hashMap.put("a6", "floating");
            }
            else if (licenseKey.isSubscription()) {
                hashMap.put("a6", "subscription");
            }
            else {
                hashMap.put("a6", "perpetual");
            }
            final String serialNumber = licenseKey.getSerialNumber();
            if (serialNumber != null && serialNumber.trim().length() > 0) {
                hashMap.put("a7", serialNumber);
            }
            hashMap.put("a8", licenseKey.getVendor());
            if (licenseKey.getName() != null) {
                hashMap.put("a9", licenseKey.getName());
            }
        }
        final StringBuffer sb = new StringBuffer();
        sb.append("https://www.vendor.example");
        sb.append("/support/");
        boolean b = true;
        // The parameter order follows HashMap iteration and is not fixed. The signature does not
        // depend on that order, because signParameters sorts the keys.
        for (final String s2 : hashMap.keySet()) {
            try {
                final String s3 = hashMap.get(s2);
                String encode;
                // A null value, such as a missing vendor, is sent as an empty parameter. Values
                // here are encoded as ISO-8859-1, while the signature uses UTF-8.
                if (s3 == null) {
                    encode = "";
                }
                else {
                    encode = URLEncoder.encode(s3, "ISO-8859-1");
                }
                if (b) {
                    b = false;
                    sb.append("?");
                }
                else {
                    sb.append("&");
                }
                sb.append(s2).append("=").append(encode);
            }
            catch (UnsupportedEncodingException ex) {
                Logger.logError(ex);
            }
        }
        // a1 is always added, so b is false by now and "h" is joined with "&".
        sb.append(b ? "?" : "&").append("h=").append(signParameters(hashMap));
        try {
            Browser.open(sb.toString());
        }
        catch (Throwable t) {
            Logger.logError(t);
        }
    }

    /**
     * Sorts the keys and feeds the checksum each key followed by its value as UTF-8, then a fixed
     * salt text. Example: keys {a3, a1, a2} are hashed in the order a1, a2, a3, so the signature
     * is the same however the map iterates.
     */
    private static String signParameters(final Map<String, String> map) {
        final String[] array = map.keySet().toArray(new String[map.size()]);
        Arrays.sort(array);
        final Checksums checksums = new Checksums();
        for (final String s : array) {
            try {
                checksums.update(s, "UTF-8");
                checksums.update(map.get(s), "UTF-8");
            }
            catch (UnsupportedEncodingException ex) {
                Logger.logError(ex);
            }
        }
        try {
            checksums.update("SUPPORT_HASH_SALT", "UTF-8");
        }
        catch (UnsupportedEncodingException ex2) {
            Logger.logError(ex2);
        }
        return checksums.finish();
    }

    /**
     * Sends a single-seat RELEASE with the installation id and activation code, over https unless
     * in debug mode. The response is ignored, and IO errors are only logged.
     */
    public static void releaseLicense(final String s) {
        try {
            postLicenseRequest(ActivationAccess.RELEASE, new String[] { "installationId", "activationCode" }, new String[] { InstallationInfo.getInstallationId(), s }, Credentials.SingleSeat, !Logger.isDebugMode());
        }
        catch (UnsupportedEncodingException ex) {
            Logger.logError(ex);
        }
        catch (IOException ex2) {
            Logger.logError(ex2);
        }
    }

}

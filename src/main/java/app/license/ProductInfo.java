package app.license;

import app.config2.EditionConstants;
import v.table.ClockBaseline;

/**
 * A licence key's fields as the key XML holds them (LicenseKeyXml reads and writes them; nothing
 * here reads, decodes or verifies a key), and the product catalogue that the licence screens sort
 * and match product names by: the product lines and editions of EditionConstants.
 */
public class ProductInfo {

    /** The product lines in catalogue order: the full edition names of each, and their codes. */
    private static final String[][] LINE_NAMES = { EditionConstants.vpEditionNames, EditionConstants.sdeVsEditionNames,
        EditionConstants.sdeWwEditionNames, EditionConstants.sdeNbEditionNames, EditionConstants.sdeEcEditionNames,
        EditionConstants.sdeIjEditionNames, EditionConstants.sdeJbEditionNames, EditionConstants.sdeJdEditionNames,
        EditionConstants.sdeCtEditionNames };
    private static final String[][] LINE_CODES = { EditionConstants.vpEditionCodes, EditionConstants.sdeVsEditionCodes,
        EditionConstants.sdeWwEditionCodes, EditionConstants.sdeNbEditionCodes, EditionConstants.sdeEcEditionCodes,
        EditionConstants.sdeIjEditionCodes, EditionConstants.sdeJbEditionCodes, EditionConstants.sdeJdEditionCodes,
        EditionConstants.sdeCtEditionCodes };
    private static final String EDITION_SUFFIX = " Edition";

    private String edition;
    private String productLevel;
    private long expireDate;
    private String email;
    private String serialNumber;
    private String userName;
    private String productName;
    private String version;
    private String companyName;
    private String validation;
    private String description;
    private String licenseText;
    private boolean trial;
    private String licenseKey;
    private String vplPath;
    private String outputPath;
    private String signature;
    private String currentId;
    private String statusText;
    private String statusDetail;
    private long lastChangedTime;
    private String cacheKey;

    /**
     * Splits a product name into its family and its edition: "Family Name Edition" gives "Family"
     * and "Name Edition", "Family Viewer" gives "Family" and "Viewer". False when the name has no
     * family part.
     */
    public static boolean parseProductName(String name, String[] product, String[] edition) {
        if (name == null) {
            return false;
        }
        String rest = name.trim();
        int end = rest.endsWith(EDITION_SUFFIX) ? rest.length() - EDITION_SUFFIX.length() : rest.length();
        int space = rest.lastIndexOf(' ', end - 1);
        if (space <= 0) {
            return false;
        }
        product[0] = rest.substring(0, space);
        edition[0] = rest.substring(space + 1);
        return true;
    }

    /** The catalogue code of a full product name ("VP PE"); empty for a name the catalogue lacks. */
    public static String getProductCode(String productName) {
        for (int line = 0; line < LINE_NAMES.length; line++) {
            for (int i = 0; i < LINE_NAMES[line].length && i < LINE_CODES[line].length; i++) {
                if (LINE_NAMES[line][i].equals(productName)) {
                    return LINE_CODES[line][i];
                }
            }
        }
        return "";
    }

    /** The catalogue position of a product family, or -1. */
    public static int indexOfProduct(String family) {
        for (int line = 0; line < LINE_NAMES.length; line++) {
            if (indexIn(LINE_NAMES[line], family, 0) >= 0) {
                return line;
            }
        }
        return -1;
    }

    /**
     * The position of an edition name ("Enterprise" or "Enterprise Edition") in the first product
     * line that has it, or -1.
     */
    public static int indexOfEdition(String edition) {
        if (edition == null) {
            return -1;
        }
        String name = edition.endsWith(EDITION_SUFFIX) ? edition : edition + EDITION_SUFFIX;
        for (String[] names : LINE_NAMES) {
            int index = Math.max(indexIn(names, name, 1), indexIn(names, edition, 1));
            if (index >= 0) {
                return index;
            }
        }
        return -1;
    }

    /** The index of the name whose family (part 0) or edition (part 1) is the value, or -1. */
    private static int indexIn(String[] names, String value, int part) {
        for (int i = 0; i < names.length; i++) {
            String[][] parts = { new String[1], new String[1] };
            if (parseProductName(names[i], parts[0], parts[1]) && parts[part][0].equals(value)) {
                return i;
            }
        }
        return -1;
    }

    public String getEdition() {
        return edition;
    }

    public void setEdition(String edition) {
        this.edition = edition;
    }

    public String getProductLevel() {
        return productLevel;
    }

    public void setProductLevel(String productLevel) {
        this.productLevel = productLevel;
    }

    public long getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(long expireDate) {
        this.expireDate = expireDate;
    }

    /**
     * Whether the key's expiry date has passed on the clock baseline (the latest time seen); a key
     * without an expiry date counts as expired, as nothing here vouches for it.
     */
    public boolean isExpired() {
        return expireDate <= ClockBaseline.getBaselineMillis();
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /** The licensee as the licence screens name it: the user name. */
    public String getVendor() {
        return userName;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getValidation() {
        return validation;
    }

    public void setValidation(String validation) {
        this.validation = validation;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** The key's VerifyKey text, kept as it was read; nothing here checks it. */
    public String getLicenseBody() {
        return licenseText;
    }

    public void setLicenseText(String licenseText) {
        this.licenseText = licenseText;
    }

    public boolean isTrial() {
        return trial;
    }

    public void setTrial(boolean trial) {
        this.trial = trial;
    }

    public String getLicenseKey() {
        return licenseKey;
    }

    public void setLicenseKey(String licenseKey) {
        this.licenseKey = licenseKey;
    }

    public String getVplPath() {
        return vplPath;
    }

    public void setVplPath(String vplPath) {
        this.vplPath = vplPath;
    }

    public String getOutputPath() {
        return outputPath;
    }

    public void setOutputPath(String outputPath) {
        this.outputPath = outputPath;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public boolean hasCurrentId() {
        return currentId != null;
    }

    public String getCurrentId() {
        return currentId;
    }

    public void setCurrentId(String currentId) {
        this.currentId = currentId;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public String getStatusDetail() {
        return statusDetail;
    }

    public void setStatusDetail(String statusDetail) {
        this.statusDetail = statusDetail;
    }

    public long getLastChangedTime() {
        return lastChangedTime;
    }

    /** Records when the key was last requested. */
    public void markChecked(long time) {
        this.lastChangedTime = time;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }
}

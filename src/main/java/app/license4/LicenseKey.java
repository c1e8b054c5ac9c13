package app.license4;

import app.util.Logger;
import app.util.VersionUtil;
import app.xml.XmlAttribute;
import app.xml.XmlDocument;
import app.xml.XmlElement;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Defines a license key.
 */
public class LicenseKey implements LicenseKeyTags {

	/**
	 * Type codes stored in the type field and named by describe(); describe() appends nothing
	 * after "type=" for any other value.
	 */
	public final static int FREE_TYPE_NONE = 0;
	public final static int EVALUATION = 1;
	public final static int ACADEMIC = 2;
	public final static int PURCHASE = 3;
	public final static int ACADEMIC_PURCHASE = 4;
	public final static int FREE = 5;
	public final static int SUBSCRIPTION = 6;
	public final static int SUBSCRIPTION_TEMP = 7;

	/**
	 * Registry name that LicenseLoader maps to this base class when a license root carries this
	 * value in its KEY_ELEMENT attribute.
	 */
	public final static String DEFAULT_TYPE_KEY = "0";

	private Date date;
	private String name, version;
	private String vendor, product;
	private String features, licensee;
	private Date expiryDate;
	private String key;
	private String serialNumber;
	/**
	 * Null until setLocation is called; getLocation may return null.
	 */
	private String location = null;
	private boolean enabled = true;         // if feature should be enabled
	private boolean valid = false;          // if the key is valid
	private int type = FREE_TYPE_NONE;
	/**
	 * Starts empty, and getExtraInfo turns a null set later back into "".
	 */
	private String extraInfo = "";
	/**
	 * Files this key was loaded from; deleteFiles removes them, and addFiles appends another key's
	 * files.
	 */
	private File[] files;                   // license filenames
	private String machineId;               // machine ID of this key
	private String hostName;                // host name of this key

	// information for the floating license
	private boolean floating = false;       // this is a floating license
	private String serverHost = null;       // server ip host of the floating license server
	private String serverPath = null;       // server path of the floating license server
	/**
	 * Default stays in place until setFloatingConfig replaces it, which may also set it to null.
	 */
	private String serverUrl = "http://";
	private boolean exported;               // exported flag
	private long exportDate;                // date of export

	public LicenseKey() {
	}

	/**
	 * Throws InvalidLicenseKeyException unless rootElement is the KEY_CHILD_TAG element and both
	 * date fields parse as numbers.
	 */
	public LicenseKey(XmlElement rootElement) throws InvalidLicenseKeyException {
		parse(rootElement);
	}

	/**
	 * Sets if the license is valid or not.
	 */
	protected void setValid(boolean valid) {
		this.valid = valid;
	}

	/* Return if the key is valid */
	public boolean isValid() {
		return valid;
	}

	/**
	 * Sets if the feature is enabled or disabled.
	 */
	protected void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/* Gets if the feature is enabled or disabled */
	public boolean isEnabled() {
		return enabled;
	}

	/* Parses the license key element */
	private void parse(XmlElement rootElement) throws InvalidLicenseKeyException {
		// Any other element is rejected outright, so no field is filled from a wrong tag.
		if (rootElement.getTagName().equals(KEY_CHILD_TAG)) {
			// license key time
			String sDate = readValue(rootElement, KEY_DATE);
			try {
				// The value is epoch milliseconds, e.g. "0" gives the epoch start.
				date = new Date(new Long(sDate).longValue());
			} catch (NumberFormatException e) {
				throw new InvalidLicenseKeyException();
			}

			name = readValue(rootElement, KEY_NAME);

			version = readValue(rootElement, KEY_VERSION);

			vendor = readValue(rootElement, KEY_VENDOR);

			product = readValue(rootElement, KEY_PRODUCT);

			features = readValue(rootElement, KEY_FEATURES);

			licensee = readValue(rootElement, KEY_LICENSEE);

			// Also epoch milliseconds; a missing or non-numeric value rejects the key just like
			// the creation date.
			String sExpiryDate = readValue(rootElement, KEY_EXPIRY);
			try {
				expiryDate = new Date(Long.parseLong(sExpiryDate));
			} catch (NumberFormatException e) {
				throw new InvalidLicenseKeyException();
			}

			// Missing text fields are stored as "" and are never null after a parse.
			serialNumber = readValue(rootElement, KEY_SERIAL);

			key = readValue(rootElement, KEY_KEY);

		} else {
			throw new InvalidLicenseKeyException();
		}
	}

	/* Reads the KEY_ATTR_VALUE attribute of the child element tagName, or "" if missing */
	public String readValue(XmlElement rootElement, String tagName) {
		// Missing child or attribute both yield "", never null; found values are trimmed.
		String v = "";
		// Only the first child with this tag is read; later duplicates are ignored.
		XmlElement xl = rootElement.getChild(tagName, 0);
		if (xl != null) {
			XmlAttribute xla = xl.getAttributeNode(KEY_ATTR_VALUE);
			if (xla != null) {
				v = xla.getValue().trim();
			}
		}
		return v;
	}

	/* Check if date is before given date */
	public boolean isBefore(Date other) {
		// Needs date to be set, as after a successful parse or setDate.
		return (date.before(other));
	}

	public void setDate(Date date) {
		this.date = date;
	}

	/* Return the date of the license is created */
	public Date getDate() {
		return date;
	}

	/* Sets the name of the license */
	protected void setName(String name) {
		this.name = name;
	}

	/* Return the name of the license */
	public String getName() {
		return name;
	}

	protected void setVersion(String version) {
		this.version = version;
	}

	/* Return the version of the license */
	public String getVersion() {
		return version;
	}

	protected void setVendor(String vendor) {
		this.vendor = vendor;
	}

	/* Return the vendor of the license */
	public String getVendor() {
		return vendor;
	}

	protected void setProduct(String product) {
		this.product = product;
	}

	/* Return the product of the license */
	public String getProduct() {
		return product;
	}

	protected void setFeatures(String features) {
		this.features = features;
	}

	/* Return the features of the license */
	public String getFeatures() {
		return features;
	}

	/* Return true if the license has the feature 'f' */
	public boolean hasFeature(String f) {
		// A null feature list counts as having no features; matching is left to
		// VersionUtil.indexOf.
		if (features != null && VersionUtil.indexOf(features, f) >= 0) {
			return true;
		} else {
			return false;
		}
	}

	protected void setLicensee(String licensee) {
		this.licensee = licensee;
	}

	/* Return the licensee of the license */
	public String getLicensee() {
		return licensee;
	}

	protected void setExpiryDate(Date expiryDate) {
		this.expiryDate = expiryDate;
	}

	/* Return the expiry date of the license */
	public Date getExpiryDate() {
		return expiryDate;
	}

	/* Gets the key */
	public String getKey() {
		return key;
	}

	/* Sets the key */
	public void setKey(String key) {
		this.key = key;
	}

	/* Sets the serial number of the license */
	protected void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	/* Gets the serial number of the license */
	public String getSerialNumber() {
		return serialNumber;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof LicenseKey) {
			LicenseKey other = (LicenseKey) obj;
			// Name, serial number, key, machine id and host name may be null on both sides; date,
			// version, licensee, product and vendor are compared as non-null on this side.
			boolean nameEqual = (name != null ? name.equals(other.getName()) : other.getName() == null);
			return (nameEqual && date.equals(other.getDate()) && version.equals(other.getVersion()) && licensee.equals(other.getLicensee()) && product.equals(other.getProduct())
					&& (serialNumber != null ? serialNumber.equals(other.getSerialNumber()) : other.getSerialNumber() == null) && vendor.equals(other.getVendor()) && (key != null ? key
					.equals(other.getKey()) : other.getKey() == null) && (machineId != null ? machineId.equals(other.getMachineId()) : other.getMachineId() == null) && (hostName != null ? hostName
					.equals(other.getHostName()) : other.getHostName() == null));
		} else {
			return false;
		}
	}

	/* Sets the license type */
	protected void setType(int type) {
		this.type = type;
	}

	/* Gets the type of the license (used to determine its types) */
	protected int getType() {
		return type;
	}

	/* Returns if license is academic or not */
	public boolean isAcademic() {
		return (type == ACADEMIC);
	}

	/* Return the date of the license in milliseconds */
	public long getDateMillis() {
		// Needs date to be set.
		return date.getTime();
	}

	protected void setLocation(String location) {
		this.location = location;
	}

	/* Gets the location */
	public String getLocation() {
		return this.location;
	}

	protected void setExtraInfo(String extraInfo) {
		this.extraInfo = extraInfo;
	}

	/**
	 * Return extra info
	 */
	public String getExtraInfo() {
		return (extraInfo == null ? "" : extraInfo);
	}

	/**
	 * Sets the license files
	 */
	public void setFiles(File files[]) {
		this.files = files;
	}

	/**
	 * Adds the other license files to this license
	 */
	public void addFiles(LicenseKey other) {
		// Reads the other key's array directly; when this key has no files the array itself is
		// shared, not copied.
		File arrFiles[] = other.files;
		if (arrFiles != null) {
			try {
				if (this.files != null) {
					// combine
					File newFiles[] = new File[this.files.length + arrFiles.length];
					System.arraycopy(this.files, 0, newFiles, 0, this.files.length);
					System.arraycopy(arrFiles, 0, newFiles, this.files.length, arrFiles.length);
					this.files = newFiles;
				} else {
					this.files = arrFiles;
				}
			} catch (Throwable t) {
				Logger.logThrowable(t);
			}
		}
	}

	/**
	 * Sets floating config
	 */
	public void setFloatingConfig(boolean floating, String serverUrl, String serverHost, String serverPath) {
		this.floating = floating;
		this.serverUrl = serverUrl;
		this.serverHost = serverHost;
		this.serverPath = serverPath;
	}

	/** Return if this is a floating license */
	public boolean isFloating() {
		return floating;
	}

	/** Gets the server host */
	public String getServerHost() {
		return serverHost;
	}

	/** Gets the server path */
	public String getServerPath() {
		return serverPath;
	}

	/** Gets the server URL */
	public String getServerUrl() {
		return serverUrl;
	}

	/**
	 * Sets the exported flag and the export date
	 */
	public void setExported(boolean exported, long exportDate) {
		this.exported = exported;
		this.exportDate = exportDate;
	}

	/**
	 * Return if the license is exported
	 */
	public boolean isExported() {
		return exported;
	}

	/**
	 * Gets export date
	 */
	public long getExportDate() {
		return exportDate;
	}

	/**
	 * Return true if there are files and the license is not floating
	 */
	public boolean hasFiles() {
		// Floating licenses report no files even when files are set, so deleteFiles never touches
		// them.
		if (isFloating() == false) {
			int nFiles = (files != null ? files.length : 0);
			return (nFiles > 0);
		} else {
			return false;
		}
	}

	/**
	 * Deletes the license files
	 */
	public void deleteFiles() {
		// Each file is tried even after a failed delete; failures are only logged.
		if (hasFiles()) {
			int nFiles = (files != null ? files.length : 0);
			for (int i = 0; i < nFiles; i++) {
				File file = files[i];
				boolean deleted = file.delete();
				if (deleted == false) {
					Logger.logError("Failed to delete license key's file, " + "file: " + file + ", product: " + getProduct());
				}
			}
		}
	}

	/**
	 * One-line summary of the form "product features [valid=..;type=..;date=yyyyMMdd;sn=..]"; a
	 * floating key adds its export state.
	 */
	public String describe() {
		StringBuffer sb = new StringBuffer();
		sb.append(getProduct());
		sb.append(" ");
		sb.append(getFeatures());
		sb.append(" [valid=");
		sb.append(isValid());
		sb.append(";type=");
		switch (type) {
		case FREE_TYPE_NONE:
			sb.append("none");
			break;
		case EVALUATION:
			sb.append("evaluation");
			break;
		case ACADEMIC:
			sb.append("academic");
			break;
		case PURCHASE:
			sb.append("purchase");
			break;
		case ACADEMIC_PURCHASE:
			sb.append("academic_purchase");
			break;
		case FREE:
			sb.append("free");
			break;
		case SUBSCRIPTION:
			sb.append("subscription");
			break;
		case SUBSCRIPTION_TEMP:
			sb.append("subscription_temp");
			break;
		}

		sb.append(";date=");
		// A null date leaves "date=" empty instead of failing.
		if (date != null) {
			SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
			sb.append(f.format(date));
		}

		if (isFloating()) {
			sb.append(";floating=[exported=");
			sb.append(isExported());
			if (isExported()) {
				sb.append(";date=");
				// An export date of 0 or less leaves the date empty.
				if (getExportDate() > 0) {
					SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
					sb.append(f.format(new Date(getExportDate())));
				}
			}
			sb.append("]");
		}

		sb.append(";sn=");
		if (getSerialNumber() != null) {
			sb.append(getSerialNumber());
		}
		sb.append("]");

		return sb.toString();
	}

	/**
	 * Loads the license
	 */
	public final void loadFrom(XmlDocument document) {
		// Hands the KEY_ROOT_TAG element to configure, which does nothing here and is left for
		// subclasses.
		configure(document.getElement(KEY_ROOT_TAG, 0));
	}

	public void configure(XmlElement xmlLicense) {
	}

	/** Writes the licence into the element; left, like configure, for subclasses. */
	public void initialize(XmlElement xmlLicense) {
	}

	/**
	 * Test if License Key represents a subscription (standalone or temporary)
	 */
	public boolean isSubscription() {
		// Both the standalone and the temporary subscription codes count.
		return (getType() == SUBSCRIPTION || getType() == SUBSCRIPTION_TEMP);
	}

	/**
	 * Test if the License Key represents a temporary subscription
	 */
	public boolean isSubscriptionTemp() {
		return getType() == SUBSCRIPTION_TEMP;
	}

	/**
	 * Machine Id of this license
	 */
	public String getMachineId() {
		return machineId;
	}

	/**
	 * Set the machine id for this key
	 */
	public void setMachineId(String machineId) {
		this.machineId = machineId;
	}

	/**
	 * Host name of this license
	 */
	public String getHostName() {
		return hostName;
	}

	/**
	 * Set host name
	 */
	public void setHostName(String hostName) {
		this.hostName = hostName;
	}
}

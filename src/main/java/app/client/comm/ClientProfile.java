package app.client.comm;

import java.net.InetAddress;

/**
 * What the client tells about itself in its client info (ClientInfoManager.populateClientInfo):
 * the product and version it runs and the key it was given, and the user, Java runtime and
 * operating system of this machine, read from the system properties.
 */
public class ClientProfile {

	private final String productName;
	private final String version;
	private final String key;

	public ClientProfile(String productName, String version, String key) {
		this.productName = productName;
		this.version = version;
		this.key = key;
	}

	public String getProductName() { return productName; }
	public String getVersion() { return version; }
	public String getKey() { return key; }

	public String getUserName() { return System.getProperty("user.name"); }
	public String getUserCountry() { return System.getProperty("user.country"); }
	public String getUserLanguage() { return System.getProperty("user.language"); }

	/** The address of this machine, or null where it can't be found. */
	public String getIp() {
		try {
			return InetAddress.getLocalHost().getHostAddress();
		} catch (Exception e) {
			return null;
		}
	}

	public String getJavaRuntimeName() { return System.getProperty("java.runtime.name"); }
	public String getJavaRuntimeVersion() { return System.getProperty("java.runtime.version"); }
	public String getJavaVersion() { return System.getProperty("java.version"); }
	public String getJavaVmInfo() { return System.getProperty("java.vm.info"); }
	public String getJavaVmVersion() { return System.getProperty("java.vm.version"); }
	public String getOsName() { return System.getProperty("os.name"); }
	public String getOsVersion() { return System.getProperty("os.version"); }
	public String getOsPatchLevel() { return System.getProperty("sun.os.patch.level"); }
}

/*
 * Keeps one shared XML document describing the client and fills its clientInfo section from a
 * ClientProfile. getInstance creates the single instance lazily; initialize builds an empty
 * document and caches its root and clientInfo child, loadConfig replaces the content from a file
 * and refreshes those cached references, and populateClientInfo then writes user, product, Java
 * and operating-system values under the user node. The keys it writes come partly from its own
 * fields and partly from ProtocolConstants, which it implements so it can use them unqualified.
 */
package app.client.comm;

import app.xml.XmlDocument;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import java.io.File;

public class ClientInfoManager implements ProtocolConstants {
	static final String CLIENT_INFO_KEY = "clientInfo";

	static final String GET_KEY_NAME = "getKey";
	static final String VALUE_KEY = "value";
	static final String JAVA_KEY = "java";
	static final String OS_KEY = "os";
	static final String USER_KEY = "user";
	static final String IP_KEY = "ip";
	static final String PRODUCT_NAME_KEY2 = "productName";
	static final String VERSION_KEY2 = "version";
	static final String PRODUCT_INFO_KEY = "productInfo";

	/**
	 * Created on the first getInstance call and returned by every later one.
	 */
	private static ClientInfoManager INSTANCE = null;
	/**
	 * Static, unlike rootNode and clientInfoNode; every initialize call replaces it.
	 */
	private static XmlDocument2 document = null;
	private XmlDocument rootNode = null;
	private XmlElement clientInfoNode = null;
	private XmlDocument2 spareDocument;
	private XmlDocument spareNode;

	private ClientInfoManager() {
	}

	public static ClientInfoManager getInstance() {
		if (INSTANCE == null)
			INSTANCE = new ClientInfoManager();

		return INSTANCE;
	}

	/**
	 * Calling this again discards any loaded content, because a fresh document replaces the old
	 * one.
	 */
	public void initialize() {
		document = new XmlDocument2();
		rootNode = document.getRoot();
		clientInfoNode = rootNode.getChild(CLIENT_INFO_KEY);
	}

	/**
	 * Loads into the current document and then looks up rootNode and clientInfoNode again;
	 * initialize must have run first or document is null here.
	 */
	public void loadConfig(String filename) {
		document.load(new File(filename));
		rootNode = document.getRoot();
		clientInfoNode = rootNode.getChild(CLIENT_INFO_KEY);
	}

	/**
	 * Does nothing until initialize or loadConfig has found a clientInfo node; after that it
	 * assumes the user, productInfo, java and os children exist.
	 */
	public void populateClientInfo(ClientProfile profile) {
		if (clientInfoNode == null) {
			return;
		}
		XmlElement userNode = clientInfoNode.getChild(USER_KEY);

		userNode.put(USER_NAME_KEY, profile.getUserName());
		userNode.put(GET_KEY_NAME, profile.getKey());
		userNode.put(USER_COUNTRY_KEY, profile.getUserCountry());
		userNode.put(USER_LANGUAGE_KEY, profile.getUserLanguage());
		userNode.put(IP_KEY, profile.getIp());

		// Product, Java and OS details are nested under the user node, not directly under
		// clientInfo.
		XmlElement productNode = userNode.getChild("productInfo");
		productNode.put(PRODUCT_NAME_KEY2, profile.getProductName());
		productNode.put(VERSION_KEY2, profile.getVersion());

		XmlElement javaNode = userNode.getChild(JAVA_KEY);

		javaNode.put(JAVA_RUNTIME_NAME_KEY, profile.getJavaRuntimeName());
		javaNode.put(JAVA_RUNTIME_VERSION_KEY,
				profile.getJavaRuntimeVersion());
		javaNode.put(JAVA_VERSION_KEY, profile.getJavaVersion());
		javaNode.put(JAVA_VM_INFO_KEY, profile.getJavaVmInfo());
		javaNode.put(JAVA_VM_VERSION_KEY, profile.getJavaVmVersion());

		XmlElement osNode = userNode.getChild(OS_KEY);

		osNode.put(OS_NAME_KEY, profile.getOsName());
		osNode.put(OS_VERSION_KEY, profile.getOsVersion());
		osNode.put(OS_PATCH_LEVEL_KEY, profile.getOsPatchLevel());
	}
}

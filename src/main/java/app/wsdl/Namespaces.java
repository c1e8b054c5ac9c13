/*
 * Maps well-known namespaces to the three standard prefixes used when qualifying names, and
 * compares file locations. prefixForNamespace looks a namespace up as given and then with its
 * trailing slash toggled. namespaceForPrefix scans the same table in reverse, and isSameLocation
 * compares paths first as strings and then as canonical files.
 */
package app.wsdl;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import app.util.Logger;

public class Namespaces {

	public static final String xsdPrefix = "xsd";
	public static final String wsdlPrefix = "wsdl";
	public static final String bpwsPrefix = "bpws";

	/**
	 * Keys are the namespaces as declared; a lookup matches with or without a trailing slash.
	 * Several namespaces map to the same prefix, so the reverse lookup is ambiguous.
	 */
	private static Map prefixByNamespace = new HashMap();
	static {
		// The WSDL and SOAP binding namespaces both map to wsdl, and the several BPEL namespaces
		// all map to bpws.
		prefixByNamespace.put("http://www.w3.org/2001/XMLSchema", xsdPrefix);
		prefixByNamespace.put("http://schemas.xmlsoap.org/wsdl/", wsdlPrefix);
		prefixByNamespace.put("http://schemas.xmlsoap.org/wsdl/soap/",
				wsdlPrefix);
		prefixByNamespace.put("http://docs.oasis-open.org/wsbpel/2.0/process/abstract",
				bpwsPrefix);
		prefixByNamespace.put("http://docs.oasis-open.org/wsbpel/2.0/process/executable",
				bpwsPrefix);
		prefixByNamespace.put("http://docs.oasis-open.org/wsbpel/2.0/plnktype", bpwsPrefix);
		prefixByNamespace.put("http://docs.oasis-open.org/wsbpel/2.0/serviceref", bpwsPrefix);
		prefixByNamespace.put("http://docs.oasis-open.org/wsbpel/2.0/varprop", bpwsPrefix);
		prefixByNamespace.put("http://schemas.xmlsoap.org/ws/2003/05/partner-link",bpwsPrefix);
	}

	/**
	 * For example, the XML Schema namespace with an added trailing slash misses the first lookup
	 * and matches after the slash is removed, giving "xsd"; unknown or null namespaces give null.
	 */
	public static String prefixForNamespace(String namespace) {
		String result = null;
		if (namespace != null) {
			result = (String) prefixByNamespace.get(namespace);
			if (result == null)
				result = (String) prefixByNamespace.get(namespace.endsWith("/") ? namespace.substring(0, namespace.length() - 1) : namespace + "/");
		}
		return result;
	}

	/**
	 * Returns the first matching key in HashMap order, so for wsdl or bpws which namespace comes
	 * back is not fixed; null when none matches, and the prefix must not be null.
	 */
	public static String namespaceForPrefix(String prefix) {
		Set set = prefixByNamespace.entrySet();
		String ns = null;
		for (Iterator iter = set.iterator(); iter.hasNext();) {
			Map.Entry entry = (Map.Entry) iter.next();
			if (prefix.equals(entry.getValue())) {
				ns = (String) entry.getKey();
				break;
			}
		}
		return ns;
	}

	/**
	 * Null gives false and equal strings give true without touching the file system; any exception
	 * is logged and treated as not the same.
	 */
	public static boolean isSameLocation(String location1, String location2) {
		try {
			if (location1 == null || location2 == null)
				return false;
			if (location1.equals(location2))
				return true;
			return isSameCanonicalFile(new File(location1),
					new File(location2));
		} catch (Exception ex) {
			Logger.error(ex);
		}
		return false;
	}

	/**
	 * Canonical forms remove "." and ".." segments, so differently written paths to one file
	 * compare equal.
	 */
	public static boolean isSameCanonicalFile(File file1, File file2)
			throws IOException {
		return file1.getCanonicalFile().equals(file2.getCanonicalFile());
	}
}

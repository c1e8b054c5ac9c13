package app.license4;

import java.util.HashSet;
import java.util.Set;

/**
 * The serial numbers that each licence server (host and port) already lists, so that a key a
 * server hands out again under a listed serial is not taken as a new one.
 */
class FeatureRegistry {

	private final Set<String> entries = new HashSet<String>();

	void add(String host, String port, String serialNumber) {
		entries.add(key(host, port, serialNumber));
	}

	boolean contains(String host, String port, String serialNumber) {
		return entries.contains(key(host, port, serialNumber));
	}

	private static String key(String host, String port, String serialNumber) {
		return host + '\n' + port + '\n' + serialNumber;
	}
}

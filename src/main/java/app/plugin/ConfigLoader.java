package app.plugin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The plug-ins whose menus, tool bars and ribbon commands the main window builds, in load order.
 * The tree holds no loader of plug-in packages, so the list starts empty.
 */
public class ConfigLoader {

	private static final ConfigLoader INSTANCE = new ConfigLoader();

	private final List<ConfigEntry> entries = new ArrayList<ConfigEntry>();

	public static ConfigLoader getInstance() {
		return INSTANCE;
	}

	public ConfigEntry[] getEntries() {
		return entries.toArray(new ConfigEntry[entries.size()]);
	}

	public Iterator<ConfigEntry> entries() {
		return iterator();
	}

	public Iterator<ConfigEntry> iterator() {
		return new ArrayList<ConfigEntry>(entries).iterator();
	}
}

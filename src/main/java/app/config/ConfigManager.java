package app.config;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import app.util.Logger;

/**
 * Which menus, tool bars, panes and their entries the program shows, by location
 * ("Menu/File", "Toolbar/UML/Structural Modeling/Class Diagram", "Pane/Diagram Navigator/Grid").
 * The locations switched off are read from <code>uiconfig.properties</code> on the class path
 * (<code>location=false</code>); a location that the file does not name takes the setting of the
 * nearest location above it that it names, and is on where none is named, so switching off
 * "Menu/Tools" hides every entry under it.
 */
public class ConfigManager {

	static final String RESOURCE = "uiconfig.properties";

	private static ConfigManager instance;

	private final Properties entries = new Properties();

	ConfigManager(Properties entries) {
		this.entries.putAll(entries);
	}

	/** The configuration, read once from the class path at the first call. */
	public static synchronized ConfigManager getInstance() {
		if (instance == null)
			instance = new ConfigManager(read());
		return instance;
	}

	public static ConfigManager getInstance(boolean create) {
		return getInstance();
	}

	public static ConfigManager load(boolean create) {
		return getInstance();
	}

	private static Properties read() {
		Properties p = new Properties();
		InputStream in = ConfigManager.class.getClassLoader().getResourceAsStream(RESOURCE);
		if (in != null) {
			try {
				p.load(in);
			} catch (IOException e) {
				Logger.error(e);
			} finally {
				try {
					in.close();
				} catch (IOException e) {
					// nothing more to do
				}
			}
		}
		return p;
	}

	/** The setting the file gives the location or the nearest location above it; else the default. */
	public boolean getBoolean(String location, boolean defaultValue) {
		String path = location;
		while (path != null) {
			String value = entries.getProperty(path);
			if (value != null)
				return Boolean.parseBoolean(value.trim());
			int slash = path.lastIndexOf('/');
			path = slash > 0 ? path.substring(0, slash) : null;
		}
		return defaultValue;
	}

	public boolean getBoolean(String location) {
		return getBoolean(location, true);
	}

	/** Whether the location is shown: on unless the file switches it or a location above it off. */
	public boolean isEnabled(String location) {
		return getBoolean(location, true);
	}

	public boolean isVisible(String location) {
		return isEnabled(location);
	}

	public boolean isAvailable(String location) {
		return isEnabled(location);
	}

	public boolean contains(String location) {
		return isEnabled(location);
	}

	public boolean exists(String location) {
		return isEnabled(location);
	}

	public boolean hasEntry(String location) {
		return isEnabled(location);
	}

	public boolean isMenuEnabled(String location) {
		return isEnabled(location);
	}

	public boolean isPaneEnabled(String location) {
		return isEnabled(location);
	}
}

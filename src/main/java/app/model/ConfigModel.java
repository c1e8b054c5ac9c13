package app.model;

import java.util.Map;
import java.util.TreeMap;

import app.connection.DatabaseInfo;

/**
 * The databases of a .NET (NHibernate) configuration and their settings.
 * Each database is a flag (one bit); the supported databases are a mask of flags, and one of them
 * is the default.
 */
public class ConfigModel {

	private final Map<Integer, DatabaseInfo> entries = new TreeMap<Integer, DatabaseInfo>();

	private int supportedFlags;

	private int defaultId;

	/** The settings of a database, made empty on first use. */
	private DatabaseInfo lookup(int database) {
		DatabaseInfo entry = entries.get(database);
		if (entry == null) {
			entry = new DatabaseInfo();
			entries.put(database, entry);
		}
		return entry;
	}

	public DatabaseInfo getDatabaseInfo(int database) {
		return lookup(database);
	}

	public DatabaseInfo getDatabase(int database) {
		return getDatabaseInfo(database);
	}

	public int getSupportedFlags() {
		return supportedFlags;
	}

	public void setSupportedFlags(int supportedFlags) {
		this.supportedFlags = supportedFlags;
	}

	public int getSupportedTypes() {
		return supportedFlags;
	}

	/** The number of supported databases. */
	public int getDatabaseCount() {
		return Integer.bitCount(supportedFlags);
	}

	public int getDefaultId() {
		return defaultId;
	}

	public void setDefaultId(int defaultId) {
		this.defaultId = defaultId;
	}

	public int getDefaultTypes() {
		return defaultId;
	}

	public int getDriverMask() {
		return supportedFlags;
	}

	/** The default database's flag. */
	public int getFlags() {
		return defaultId;
	}
}

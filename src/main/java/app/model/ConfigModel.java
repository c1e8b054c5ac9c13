package app.model;

import java.util.Map;
import java.util.TreeMap;

import app.connection.DatabaseInfo;

/**
 * The database settings of a .NET (NHibernate) project: one {@link DatabaseInfo} for each
 * database code (a bit flag), made on first use, the code of the default database, and the bit
 * mask of the supported ones. Callers read the mask as the supported flags or types, and the
 * default as the default id or types.
 */
public class ConfigModel {

    private final Map<Integer, DatabaseInfo> databases = new TreeMap<Integer, DatabaseInfo>();
    private int defaultId;
    private int supportedFlags;

    /** The settings of the database with this code, made empty on first use. */
    public DatabaseInfo getDatabaseInfo(int code) {
        DatabaseInfo info = databases.get(code);
        if (info == null) {
            info = new DatabaseInfo();
            databases.put(code, info);
        }
        return info;
    }

    public DatabaseInfo getDatabase(int code) {
        return getDatabaseInfo(code);
    }

    public DatabaseInfo getConnectionInfo(int code) {
        return getDatabaseInfo(code);
    }

    /** How many databases have settings. */
    public int getDatabaseCount() {
        return databases.size();
    }

    public int getDefaultId() { return defaultId; }
    public void setDefaultId(int defaultId) { this.defaultId = defaultId; }
    public int getDefaultTypes() { return getDefaultId(); }

    public int getSupportedFlags() { return supportedFlags; }
    public void setSupportedFlags(int supportedFlags) { this.supportedFlags = supportedFlags; }
    public int getSupportedTypes() { return getSupportedFlags(); }
 * The databases of a .NET (NHibernate) configuration and their settings.
 * Each database is a flag (one bit); the supported databases are a mask of flags, and one of them
 * is the default.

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

package v.zn;

import java.util.Map;
import java.util.TreeMap;

import app.php.DatabaseSettingEntry;

/**
 * The database settings of a PHP project: one {@link DatabaseSettingEntry} for each database code
 * (a bit flag), made on first use, the code of the default database, and the bit mask of the
 * supported ones (also read as the supported and default types).
 */
public class PhpAdapterSet {

    private final Map<Integer, DatabaseSettingEntry> entries = new TreeMap<Integer, DatabaseSettingEntry>();
    private int defaultId;
    private int supportedFlags;

    /** The settings of the database with this code, made empty on first use. */
    public DatabaseSettingEntry getEntry(int code) {
        DatabaseSettingEntry entry = entries.get(code);
        if (entry == null) {
            entry = new DatabaseSettingEntry();
            entries.put(code, entry);
        }
        return entry;
    }

    public DatabaseSettingEntry getEntity(int code) {
        return getEntry(code);
    }

    public int getDefaultId() { return defaultId; }
    public void setDefaultId(int defaultId) { this.defaultId = defaultId; }
    public int getDefaultTypes() { return getDefaultId(); }

    public int getSupportedFlags() { return supportedFlags; }
    public void setSupportedFlags(int supportedFlags) { this.supportedFlags = supportedFlags; }
    public int getSupportedTypes() { return getSupportedFlags(); }
 * The databases of the PHP code and their adapter settings.
 * Each database is a flag (one bit); the supported databases are a mask of flags, and one of them
 * is the default.

	private final Map<Integer, DatabaseSettingEntry> entries = new TreeMap<Integer, DatabaseSettingEntry>();

	private int supportedFlags;

	private int defaultId;

	/** The settings of a database, made empty on first use. */
	private DatabaseSettingEntry lookup(int database) {
		DatabaseSettingEntry entry = entries.get(database);
		if (entry == null) {
			entry = new DatabaseSettingEntry();
			entries.put(database, entry);
		}
		return entry;
	}

	public DatabaseSettingEntry getEntry(int database) {
		return lookup(database);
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
	public int getCount() {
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
}

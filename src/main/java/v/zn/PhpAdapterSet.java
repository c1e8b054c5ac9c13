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

    public DatabaseSettingEntry getRecord(int code) {
        return getEntry(code);
    }

    public int getDefaultId() { return defaultId; }
    public void setDefaultId(int defaultId) { this.defaultId = defaultId; }
    public int getDefaultTypes() { return getDefaultId(); }

    public int getSupportedFlags() { return supportedFlags; }
    public void setSupportedFlags(int supportedFlags) { this.supportedFlags = supportedFlags; }
    public int getSupportedTypes() { return getSupportedFlags(); }

    /** The number of supported databases. */
    public int getCount() { return Integer.bitCount(supportedFlags); }
}

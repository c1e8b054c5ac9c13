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

    public int getDriverMask() { return getSupportedFlags(); }

    /** The default database's flag. */
    public int getFlags() { return getDefaultId(); }
}

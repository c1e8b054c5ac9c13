/*
 * Supplies view text from sqlite_master, whose sql column holds each view's full create statement.
 * The first lookup reads every view once into a map keyed by lower-cased name. Later lookups are
 * served from that map without querying again, so views created after the first lookup are not
 * seen.
 */
package db.viewsource;

import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;

import app.dbsettings.DatabaseSettings;
import app.jdbc.DatabaseConnection;
import app.jdbc.StatementWrapper;
import app.model13.Database2;

public class SqliteViewSourceReader extends BaseViewSourceReader {
    public static final String NAME_COLUMN = "name";
    public static final String TBL_NAME_COLUMN = "tbl_name";
    public static final String SQL_COLUMN = "sql";

    /**
     * Filled lazily by getViewMap; stays null until the first lookup.
     */
    private Map viewCache;

    public SqliteViewSourceReader(Database2 database, DatabaseSettings settings, DatabaseConnection connection) {
        super(database, settings, connection);
    }

    public Map getViewMap() {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
            try {
                final StatementWrapper statement = connection.createStatement();
                final ResultSet rs = statement.executeQuery("SELECT name, tbl_name, sql FROM sqlite_master WHERE type = 'view'");

                while (rs.next()) {
                    final String name = rs.getString(NAME_COLUMN);
                    final String sql = rs.getString(SQL_COLUMN);
                    // Lower-casing here and in getViewSource makes lookups ignore case, e.g.
                    // "Orders_V" and "orders_v" find the same entry.
                    this.viewCache.put(name.toLowerCase(),
                                       sql);
                }
                rs.close();
                statement.close();
            } catch (final Throwable t) {
                // After any failure the map keeps the rows read so far and is still used as the
                // cache, so no later call runs the query again.
                t.printStackTrace();
            }
        }
        return this.viewCache;
    }

    @Override
    public String getViewSource(final String schema, final String tableName) {
        // The schema is ignored; a name with no entry gives null.
        return (String) this.getViewMap().get(tableName.toLowerCase());
    }
}

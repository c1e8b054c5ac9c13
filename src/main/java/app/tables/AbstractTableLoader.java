/*
 * Holds the state every table loader shares: the Database2 model that loaded objects are added to,
 * the DatabaseSettings, and the DatabaseConnection used for queries. Subclasses implement load()
 * and can reuse loadForeignKeys(), which records on each table object the names of the tables its
 * foreign keys point at.
 */
package app.tables;

import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.Map;

import app.dbsettings.DatabaseSettings;
import app.jdbc.DatabaseConnection;
import app.model13.Database2;
import app.model13.Schema;
import app.util.Logger;

public abstract class AbstractTableLoader {
  protected Database2 schema;
  protected DatabaseSettings session = null;
  protected final DatabaseConnection connections;

  /**
   * A single switch shared by all loader instances; TableLoader2 reads it to decide whether to add
   * synonyms, and it starts out false.
   */
  public static boolean synonymsEnabled = false;

  public AbstractTableLoader(Database2 schema, DatabaseSettings session, DatabaseConnection connections) {
    this.schema = schema;
    this.session = session;
    this.connections = connections;
  }

  public Database2 getSchema() {
    return schema;
  }

  public void setSchema(Database2 schema1) {
    schema = schema1;
  }

    public abstract void load();

    /**
     * Makes one getImportedKeys call per map entry, using the entry key as the table name and
     * limiting it to owner. It then adds each PKTABLE_NAME to that entry's Schema with addKeyword,
     * so a table that references two others gets two keywords.
     */
    protected void loadForeignKeys(Map tables, String owner) {
        Iterator iterator = tables.entrySet().iterator();
        while (iterator.hasNext()) {
            ResultSet data = null;
            try {
                Map.Entry entry = (Map.Entry) iterator.next();
                String tableName = (String) entry.getKey();
                try {
                    DatabaseMetaData metadata = connections.getMetaData();
                    data = metadata.getImportedKeys(null, owner, tableName);
                } catch (SQLException sqle) {
                    Logger.logWarning("Cannot get the key from db, ignore");
                    Logger.logDebug(sqle);
                }

                while (data != null && data.next()) {
                    Schema tbl = (Schema) entry.getValue();
                    if (tbl != null) {
                        tbl.addKeyword(data.getString("PKTABLE_NAME"));
                    }
                }
            } catch (SQLException e) {
                Logger.logError(e);
            } finally {
                // The result set is closed in every iteration, so none outlives the table it was
                // read for.
                try {
                    if (data != null) data.close();
                } catch (SQLException sqle) {
                    Logger.logDebug(sqle);
                }
            }
        }
    }
}

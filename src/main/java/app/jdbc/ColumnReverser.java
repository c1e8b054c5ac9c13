/*
 * Loads columns into a Database2 in two ways. reverse hands the whole database to the loader that
 * ColumnLoaderFactory builds. reverseColumns walks the database objects and asks one
 * ConstraintReverser to load each visible Schema that still has no columns. Both use the settings
 * and DatabaseConnection given at construction.
 */
package app.jdbc;

import java.util.Vector;

import app.dbsettings.DatabaseSettings;
import app.loaders.ColumnLoaderFactory;
import app.model13.Database2;
import app.model13.Schema;
import app.model13.SchemaObject;
import app.util.Logger;

public class ColumnReverser {
    private final Database2 database;
    private DatabaseSettings settings = null;
    private DatabaseConnection connection = null;

    public ColumnReverser(Database2 database, DatabaseSettings settins,
                          DatabaseConnection connection) {
        this.database = database;
        this.connection = connection;
        this.settings = settins;
    }

    /**
     * Any exception from building or running the loader is logged and swallowed, so a caller such
     * as SchemaReverser goes on to its next step.
     */
    public void reverse() {
        try {
            ColumnLoaderFactory.create(database,
                    this.settings,
                    this.connection).loadAll();
        } catch (Exception ex) {
            Logger.exception(ex);
        }
    }
    public void reverseColumns() {
       // One reverser, on the same connection, serves every table in the loop.
       ConstraintReverser cr = new ConstraintReverser(database, this.connection);
       // The unchecked cast treats getObjects as a Vector of SchemaObject; objects that are not a
       // Schema are skipped.
       for (SchemaObject o : (Vector<SchemaObject>) database.getObjects()) {
            if (o instanceof Schema) {
                Schema table = (Schema) o;
                if (table.isVisible()) {
                    // Only a table with an empty column list is loaded, so a table that already
                    // has columns is left as it is.
                    if (table.getColumns().isEmpty()) {
                        Logger.info("Handle columns for table :" + table.getSchemaName());
                        cr.reverseConstraints(table);
                    }
                }
            }
        }
    }
}

package app.jdbc;

import app.dbsettings.DatabaseSettings;
import app.model13.Database2;
import db.factory.ViewFactory;

/**
 * Loads tables through db.factory.ViewFactory, which picks the table loader for the database code.
 * Exceptions are not caught here and reach the caller.
 */
public class TableReverser {
    private final Database2 database;
    private DatabaseSettings settings = null;
    private DatabaseConnection connection = null;

    public TableReverser(Database2 database, DatabaseSettings settins,
                         DatabaseConnection conn) {
        this.database = database;
        this.settings = settins;
        this.connection = conn;
    }

    public void reverse() {
        ViewFactory.create(
                database,
                this.settings,
                this.connection).load();
    }
}

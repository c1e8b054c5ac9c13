/*
 * Keeps the database, settings and connection, and on reverse loads all procedures through the
 * loader that QueryFactory builds from them.
 */
package app.jdbc;

import app.dbsettings.DatabaseSettings;
import db.factory.QueryFactory;
import app.model13.Database2;

/**
 * Loads every procedure through the loader that QueryFactory picks for these settings.
 */
public class ProcedureReverser {
    private Database2 database;
    private DatabaseConnection connection;
    private DatabaseSettings settings;

    public ProcedureReverser(Database2 database, DatabaseSettings settins, DatabaseConnection conn) {
        this.database = database;
        this.connection = conn;
        this.settings = settins;
    }

    /**
     * No exception is caught here; SchemaReverser.reverseSelected catches it and logs it.
     */
    public void reverse() {
        QueryFactory.create(database,
                                               this.settings,
                                               this.connection).loadAll();
    }
}

/*
 * Builds a key loader through KeyLoaderFactory from the database, settings and connection given at
 * construction, and loads all keys with it.
 */
package app.jdbc;

import app.dbsettings.DatabaseSettings;
import app.loaders.KeyLoaderFactory;
import app.model13.Database2;
import app.util.Logger;

/**
 * Loads keys for the tables of a database schema.
 */
public  class KeyReverser {
    private final Database2 database;
    private DatabaseSettings settings = null;
    private DatabaseConnection connection = null;

    public KeyReverser(Database2 database,
                       DatabaseSettings settins,
                       DatabaseConnection conn) {
        this.database = database;
        this.connection = conn;
        this.settings=settins;
    }
    public void reverse() {
        // Exceptions from building or running the loader are logged and swallowed, so a failed key
        // load does not stop the caller.
        try {
            KeyLoaderFactory.create(
                    database,
                    this.settings,
                    this.connection).loadAll();
        }
        catch (Exception ex) {
            Logger.exception(ex);
        }
    }
}

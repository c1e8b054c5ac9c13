/*
 * Asks TriggerFactory for a trigger loader that matches the database, settings and connection, and
 * runs it if one is returned.
 */
package app.jdbc;

import app.dbsettings.DatabaseSettings;
import db.factory.TriggerFactory;
import app.model13.Database2;
import db.triggers.TriggerLoaderBase;

/**
 * Loads triggers, not indexes, through db.factory.TriggerFactory.
 */
public  class IndexReverser {
    private Database2 database;
    private DatabaseConnection connection;
    private DatabaseSettings settings;

    public IndexReverser(Database2 database, DatabaseSettings settins, DatabaseConnection conn) {
        this.database = database;
        this.connection = conn;
        this.settings=settins;
    }
    public void reverse() {
        TriggerLoaderBase  proc=TriggerFactory.create(
                    database,
                    this.settings,
                    this.connection);
        // When the factory returns null, the step is skipped without an error and nothing is
        // loaded.
        if (proc!=null) {
            proc.load();
        }
    }
}

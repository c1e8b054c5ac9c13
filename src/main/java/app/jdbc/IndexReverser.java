package app.jdbc;

import app.dbsettings.DatabaseSettings;
import app.loaders.TriggerLoaderFactory;
import app.model13.Database2;
import db.triggers.TriggerLoaderBase;

/**
 * Loads triggers, not indexes, through TriggerLoaderFactory.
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
        TriggerLoaderBase  proc=TriggerLoaderFactory.create(
                    database,
                    this.settings,
                    this.connection);
        // The factory may return null; then nothing is loaded.
        if (proc!=null) {
            proc.load();
        }
    }
}

package app.jdbc;

import app.loaders.ConstraintLoaderFactory;
import app.model13.Database2;
import app.model13.Schema;

/**
 * Loads constraints for one schema through the loader built by ConstraintLoaderFactory, over a
 * connection supplied by the caller.
 */
public class ConstraintReverser {
    private final Database2 database;
    private DatabaseConnection connection = null;

    public ConstraintReverser(Database2 database,DatabaseConnection conn) {
        this.connection = conn;
        this.database = database;
    }
    /**
     * No exception is caught here, so any failure from the loader reaches the caller.
     */
    public void reverseConstraints(Schema schema) {
        ConstraintLoaderFactory.create(database,
                                                  schema,
                                                  this.connection).load();
    }    
}

package app.jdbc;

import db.factory.ColumnReaderFactory;
import app.model13.Database2;
import app.model13.Schema;

/**
 * Loads constraints for one schema through the loader built by ColumnReaderFactory, over a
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
        ColumnReaderFactory.create(database,
                                                  schema,
                                                  this.connection).load();
    }    
}

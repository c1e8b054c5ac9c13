package app.model;

/**
 * A sequence of an entity relationship model (model type "DBSequence"), as the model hands it out:
 * the schema it is created in.
 */
public interface DBSequence extends ModelElement3 {

    String getSchema();

    default String getSchemaName() {
        return getSchema();
    }
}

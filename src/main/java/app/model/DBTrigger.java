package app.model;

/**
 * A trigger of a database table (model type "DBTrigger", held by a "DBTriggerContainer"), as the
 * model hands it out: its schema, description and create statement.
 */
public interface DBTrigger extends ModelElement3 {

    String getSchema();

    void setSchema(String schema);

    default String getSchemaName() {
        return getSchema();
    }

    String getDescription();

    String getCreateStatement();

    void setCreateStatement(String statement);

    /** Takes the defaults of a new trigger (its schema) from the table it is made for. */
    void initDefaultsFromParent(ModelElement3 parent);
}

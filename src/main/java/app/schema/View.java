package app.schema;

import app.model13.Database2;

/** A reversed view: its columns and the statement that creates it. */
public class View extends SchemaObjectBase {

    private String createStatement;

    public View(Database2 database, String schemaName, String name) {
        super(database, schemaName, name);
    }

    public String getCreateStatement() {
        return createStatement;
    }

    public void setCreateStatement(String createStatement) {
        this.createStatement = createStatement;
    }
}

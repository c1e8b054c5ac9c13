package app.schema;

import java.util.Vector;

import app.model13.Database2;

/**
 * What a reversed table and a reversed view share as the differs read them: the database they
 * were read from, their schema and name, description, stereotypes and columns.
 */
public abstract class SchemaObjectBase {

    private final Database2 database;
    private String schemaName;
    private String name;
    private String description;
    private String[] stereotypes;
    private final Vector columns = new Vector();

    protected SchemaObjectBase(Database2 database, String schemaName, String name) {
        this.database = database;
        this.schemaName = schemaName;
        this.name = name;
    }

    public Database2 getDatabase() {
        return database;
    }

    public String getSchemaName() {
        return schemaName;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** The stereotype names, or null when the source gives none. */
    public String[] getStereotypes() {
        return stereotypes;
    }

    public void setStereotypes(String[] stereotypes) {
        this.stereotypes = stereotypes;
    }

    /** The columns (app.schema.Column) in their order. */
    public Vector getColumns() {
        return columns;
    }

    public void addColumn(Column column) {
        columns.add(column);
    }
}

package app.model;

/**
 * A stored procedure of an entity relationship model (model type "Procedure", held by a
 * "ProcedureContainer"), as the model hands it out: its schema, name in the database, type,
 * procedure type (java.sql.DatabaseMetaData's procedureNoResult, procedureReturnsResult, ...),
 * description, comment and create statement, and the class and operation it returns to.
 */
public interface DBProcedure extends ModelElement3 {

    String getSchema();

    void setSchema(String schema);

    String getProcedureName();

    void setProcedureName(String name);

    int getType();

    void setType(int type);

    int getProcedureType();

    String getDescription();

    void setDescription(String description);

    String getComment();

    String getCreateStatement();

    void setCreateStatement(String statement);

    PackageElement getReturnClass();

    void setReturnClass(PackageElement returnClass);

    OperationElement getOperation();

    void setOperation(OperationElement operation);

    /** Takes the defaults of a new procedure (its schema) from the table it is made for. */
    void initDefaultsFromParent(ModelElement3 parent);
}

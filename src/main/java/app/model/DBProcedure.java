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

    /** The type a procedure read without one keeps: its current type. */
    default int getDefaultType() {
        return getType();
    }

    default void setReturnClassifier(PackageElement returnClass) {
        setReturnClass(returnClass);
    }

    default void setReturnOperation(Operation operation) {
        setModelPropertyAsMetaModelElement("operation", operation);
    }

    /** The result set the procedure returns (property "returnResultSet", which the ORM builders read). */
    default ProcedureResultSet getReturnResultSet() {
        return (ProcedureResultSet) getModelPropertyAsMetaModelElement("returnResultSet");
    }

    default void setReturnResultSet(ProcedureResultSet resultSet) {
        setModelPropertyAsMetaModelElement("returnResultSet", resultSet);
    }

    /** The parameters the procedure returns (property "returnParameters"). */
    default ModelElementCollection getReturnParameters() {
        return getModelPropertyAsMetaModelElementCollection("returnParameters", true);
    }

    /** Takes the defaults of a new procedure (its schema) from the table it is made for. */
    void initDefaultsFromParent(ModelElement3 parent);

    /** The procedure's parameters; with create false, null where it has none. */
    default ParameterContainer getParameterContainer(boolean create) {
        return create || childrenCount("ProcedureParameter") > 0 ? new ParameterContainer(this) : null;
    }

    /** The comments the element holds. */
    default CommentCollection getComments() {
        return CommentCollection.of(getModelPropertyAsCompositeMetaModelElementCollection("comments", true));
    }

    /** The procedure's text: its create statement. */
    default void setBody(String body) {
        setCreateStatement(body);
    }
}

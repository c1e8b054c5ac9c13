package app.model;

/**
 * A parameter of a stored procedure (model type "ProcedureParameter"), as the model hands it out:
 * its parameter type, data type and database type codes, its type name, its direction, its
 * comment, and the attribute or parameter it returns into.
 */
public interface ProcedureParameter extends ModelElement3 {

    int getType();

    void setType(int type);

    int getDataType();

    void setDataType(int dataType);

    int getDbType();

    void setDbType(int dbType);

    String getTypeName();

    void setTypeName(String name);

    int getDirection();

    String getComment();

    AssociationEnd3 getReturnAttribute();

    void setReturnAttribute(AssociationEnd3 attribute);

    v.model.Parameter2 getParameter();

    void setParameter(v.model.Parameter2 parameter);

    /** The parameter's user types, one per database type (composite property "userTypes"); with create false, null when it has none. */
    default ModelElementCollection getUserTypeContainer(boolean create) {
        return getModelPropertyAsCompositeMetaModelElementCollection("userTypes", create);
    }
}

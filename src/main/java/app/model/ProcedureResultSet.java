package app.model;

/**
 * The result set a stored procedure returns (model type "ProcedureResultSet"): the class it maps to
 * (property "classModel", which the ORM builders read) and the attribute of that class that holds
 * the returned rows.
 */
public interface ProcedureResultSet extends ModelElement3 {

    AssociationEnd3 getReturnAttribute();

    void setReturnAttribute(AssociationEnd3 attribute);

    default PackageElement getElementClass() {
        return (PackageElement) getModelPropertyAsMetaModelElement("classModel");
    }

    default void setResultClass(PackageElement resultClass) {
        setModelPropertyAsMetaModelElement("classModel", resultClass);
    }

    default void setOwningClass(PackageElement resultClass) {
        setResultClass(resultClass);
    }

    default void setOwnerClass(PackageElement resultClass) {
        setResultClass(resultClass);
    }
}

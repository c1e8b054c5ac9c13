package app.model;

/**
 * A stored procedure container of the database model, which the ORM mapping ties to the class its
 * procedures serve (property "classModel").
 */
public interface ProcedureElement extends ModelElement3 {

    default PackageElement getClassModel() {
        return (PackageElement) getModelPropertyAsMetaModelElement("classModel");
    }
}

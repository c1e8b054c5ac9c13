package app.model;

/**
 * The holder of a class's stored procedures (model type "ProcedureContainer"): the class it maps
 * to is the property "classModel", which the ORM builders read.
 */
public interface ProcedureContainer extends ModelElement3 {

    default PackageElement getTargetClass() {
        return (PackageElement) getModelPropertyAsMetaModelElement("classModel");
    }

    default void setTargetClass(PackageElement targetClass) {
        setModelPropertyAsMetaModelElement("classModel", targetClass);
    }

    default void setContainerClass(PackageElement targetClass) {
        setTargetClass(targetClass);
    }

    /** The kind of procedure the container holds. */
    default void setType(int type) {
        setModelPropertyAsInt("type", type);
    }
}

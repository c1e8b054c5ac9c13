package app.model;

import java.awt.Component;

/**
 * An access relationship (model type AlvoTorAccess) as the memory repository makes it: its access
 * type is its "accessType" property, its from and to ends its "fromModelElement" and
 * "toModelElement" properties, as for the other relationships the repository makes.
 */
class AccessRelationElement extends PropertyModelElement implements app2.model.AccessRelationship {

    AccessRelationElement(MemoryModelRepository repository, String modelType, String id) {
        super(repository, modelType, id);
    }

    public int getAccessType() {
        return getModelPropertyAsInt("accessType");
    }

    /** Every one of the four access types. */
    public boolean supportsAccessType(int accessType, boolean flag) {
        return accessType >= 1 && accessType <= 4;
    }

    public void setAccessType(Component invoker, int accessType) {
        setModelPropertyAsInt("accessType", accessType);
    }

    public Classifier getFromModelElement() {
        Object end = getModelPropertyByName("fromModelElement").getValue();
        return end instanceof Classifier ? (Classifier) end : null;
    }

    public Classifier getToModelElement() {
        Object end = getModelPropertyByName("toModelElement").getValue();
        return end instanceof Classifier ? (Classifier) end : null;
    }

    public void setFromModelElement(Classifier from) {
        getModelPropertyByName("fromModelElement").setValue(from);
    }

    public void setToModelElement(Classifier to) {
        getModelPropertyByName("toModelElement").setValue(to);
    }

    /** An access relationship goes from any element to any element. */
    public boolean isAllowFrom(String modelType) {
        return true;
    }

    public boolean isAllowTo(String modelType) {
        return true;
    }
}

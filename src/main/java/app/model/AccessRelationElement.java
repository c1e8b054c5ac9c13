package app.model;

import java.awt.Component;

/**
 * An access relationship (model type AlvoTorAccess) as the memory repository makes it: its access
 * type is its "accessType" property, its from and to ends its "fromModelElement" and
 * "toModelElement" properties, as for the other relationships the repository makes.
 */
class AccessRelationElement extends RelationshipElement implements app2.model.AccessRelationship {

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
}

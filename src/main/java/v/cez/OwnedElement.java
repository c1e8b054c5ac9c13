package v.cez;

import app.model.ModelElement3;

/**
 * An element that refers to its owner by id (a data object by its state).
 */
public interface OwnedElement extends ModelElement3 {

    String getOwnerReference();

    void setOwnerReference(String ownerId);

    /** The element the owner reference names, or null. */
    default ModelElement3 getOwner() {
        String id = getOwnerReference();
        return id == null ? null : getModelRepository().getModelElementById(id);
    }
}

package app.slot;

/**
 * The editor of an action call's accessed attribute in its specification: the attributes it offers
 * are those of the owner it is given.
 */
public interface AccessedAttributeSlot {

    void setAttributeOwner(app.model.ModelElement3 owner);
}

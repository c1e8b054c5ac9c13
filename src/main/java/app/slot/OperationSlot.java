package app.slot;

/**
 * The editor of an action call's operation in its specification: the operations it offers are
 * those of the owner it is given.
 */
public interface OperationSlot {

    void setOperationOwner(app.model.ModelElement3 owner);
}

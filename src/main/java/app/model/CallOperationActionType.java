package app.model;

/**
 * The action type of a call operation action: the operation it calls.
 */
public interface CallOperationActionType extends ModelElement3 {

    Operation getOperation();

    void setOperation(Operation operation);
}

package app.model;

/**
 * A call operation action: the operation it calls.
 */
public interface CallOperationAction extends ModelElement3 {

    Operation getOperation();

    void setOperation(Operation operation);
}

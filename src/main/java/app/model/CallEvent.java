package app.model;

/**
 * A call event: the operation whose call raises it.
 */
public interface CallEvent extends ModelElement3 {

    Operation getOperation();

    void setOperation(Operation operation);
}

package app.model;

/**
 * A business process task that invokes an operation, as the model hands it out: its
 * implementation and operation (also read as its operation reference).
 */
public interface OperationTask extends ModelElement3 {

    ModelElement3 getImplementation();

    void setImplementation(ModelElement3 implementation);

    ModelElement3 getOperation();

    void setOperation(ModelElement3 operation);

    default ModelElement3 getOperationRef() {
        return getOperation();
    }
}

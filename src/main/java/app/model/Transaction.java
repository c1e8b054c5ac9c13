package app.model;

/**
 * The transaction of a business process activity (model type BPTransaction), as the model hands it
 * out: its method, 0 compensate, 1 store, 2 image.
 */
public interface Transaction extends ModelElement3 {

    int getMethod();

    void setMethod(int method);

    void setTransactionId(String id);

    void setProtocol(String protocol);

    default String getTransactionId() {
        return getModelPropertyAsString("transactionId");
    }

    default String getProtocol() {
        return getModelPropertyAsString("protocol");
    }
}

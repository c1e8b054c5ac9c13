package app.model;

/**
 * The model element of a data flow, which may run both ways (property "bidirectional").
 */
public interface BidirectionalDataFlow extends ModelElement3 {

    default boolean isBidirectional() {
        return getModelPropertyAsBoolean("bidirectional");
    }
}

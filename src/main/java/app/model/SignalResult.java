package app.model;

/**
 * The signal result of an event: the signal it throws.
 */
public interface SignalResult extends ModelElement3 {

    /** The message properties the signal carries. */
    default ModelElementCollection getProperties() {
        return getModelPropertyAsMetaModelElementCollection("properties");
    }

    Signal getSignal();

    void setSignal(Signal signal);

    default Signal getSignalRef() {
        return getSignal();
    }
}

package app.model;

/**
 * The signal trigger of an event: the signal it catches or throws.
 */
public interface SignalTrigger extends ModelElement3 {

    /** The message properties the signal carries. */
    default ModelElementCollection getProperties() {
        return getModelPropertyAsMetaModelElementCollection("properties");
    }

    Signal getSignal();

    void setSignal(Signal signal);

    /** Whether the event catches (0) or throws (1) the signal. */
    int getCatchThrow();

    void setCatchThrow(int catchThrow);

    void setEventType(int eventType);

    void setInterrupting(boolean interrupting);
}

package app.model;

/**
 * The signal trigger of an event: the signal it catches or throws.
 */
public interface SignalTrigger extends ModelElement3 {

    Signal getSignal();

    void setSignal(Signal signal);

    /** Whether the event catches (0) or throws (1) the signal. */
    int getCatchThrow();

    void setCatchThrow(int catchThrow);

    void setEventType(int eventType);

    void setInterrupting(boolean interrupting);
}

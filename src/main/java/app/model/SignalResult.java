package app.model;

/**
 * The signal result of an event: the signal it throws.
 */
public interface SignalResult extends ModelElement3 {

    Signal getSignal();

    void setSignal(Signal signal);

    default Signal getSignalRef() {
        return getSignal();
    }
}

package app.model;

/**
 * A signal event: the signal whose receipt raises it.
 */
public interface SignalEvent extends ModelElement3 {

    Signal getSignal();

    void setSignal(Signal signal);
}

package app.model;

/**
 * A signal event definition: the signal of the event.
 */
public interface SignalEventDefinition extends ModelElement3 {

    Signal getSignal();

    void setSignal(Signal signal);

    int getTrigger();

    boolean isInterrupting();

    boolean isCancelActivity();
}

package app.model;

/**
 * A timer event definition: its time date, cycle or duration.
 */
public interface TimerEventDefinition extends ModelElement3 {

    String getTimeDate();

    String getTimeCycle();

    String getTimeDuration();

    boolean isInterrupting();

    boolean isCancelActivity();
}

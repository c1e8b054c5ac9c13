package app.model;

/**
 * A timer trigger of a business process event, as the model hands it out: its time date, cycle and
 * duration, whether the event interrupts and whether it cancels the activity.
 */
public interface TimerTrigger extends ModelElement3 {

    String getTimeDate();

    void setTimeDate(String date);

    String getTimeCycle();

    void setTimeCycle(String cycle);

    void setTimeDuration(String duration);

    boolean isInterrupting();

    void setInterrupting(boolean interrupting);

    boolean isCancelActivity();

    void setCancelActivity(boolean cancel);
}

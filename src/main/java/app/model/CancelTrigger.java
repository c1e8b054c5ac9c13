package app.model;

/**
 * The cancel trigger of an event: whether it catches or throws, interrupts and cancels the activity.
 */
public interface CancelTrigger extends ModelElement3 {

    void setCatchOrThrow(int catchOrThrow);

    boolean isInterrupting();

    void setInterrupting(boolean interrupting);

    boolean isCancelActivity();

    void setCancelActivity(boolean cancel);
}

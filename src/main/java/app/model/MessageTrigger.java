package app.model;

/**
 * A message trigger of a business process event, as the model hands it out: its message (also read
 * as its message reference), implementation and operation, whether it catches or throws (a code
 * set under two names), whether the event interrupts and whether it cancels the activity.
 */
public interface MessageTrigger extends ModelElement3 {

    /** The assignments made when it runs. */
    Assignments getAssignments();

    Message2 getMessage();

    void setMessage(Message2 message);

    default Message2 getMessageRef() {
        return getMessage();
    }

    ModelElement3 getImplementation();

    void setImplementation(ModelElement3 implementation);

    ModelElement3 getOperation();

    int getCatchThrow();

    void setCatchThrow(int catchThrow);

    default void setCatchOrThrow(int catchThrow) {
        setCatchThrow(catchThrow);
    }

    boolean isInterrupting();

    void setInterrupting(boolean interrupting);

    boolean isCancelActivity();

    void setCancelActivity(boolean cancel);
}

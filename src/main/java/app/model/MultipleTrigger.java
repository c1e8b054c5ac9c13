package app.model;

/**
 * The multiple trigger of an event: the triggers any of which fires it.
 */
public interface MultipleTrigger extends ModelElement3 {

    /** The triggers the event has, any of which fires it. */
    ModelElementCollection getTriggers();

    void setEventType(int eventType);

    void setInterrupting(boolean interrupting);
}

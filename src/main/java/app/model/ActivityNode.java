package app.model;

/**
 * An activity node that stands for an event (the trigger of an accept event action): it holds the event type.
 */
public interface ActivityNode extends ModelElement3 {

    /** The type of the event, such as a time event. */
    default ModelElement3 getEventType() {
        return getModelPropertyAsMetaModelElement("eventType");
    }

    default void setEventType(ModelElement3 value) {
        setModelPropertyAsMetaModelElement("eventType", value);
    }

    /** The event of a trigger (getEventType). */
    default ModelElement3 getEvent() {
        return getEventType();
    }

    default void setEvent(EventTrigger event) {
        setEventType(event);
    }

    /** The expression of the event (its "expression"), such as the time of a time event. */
    default String getExpression() {
        return getModelPropertyAsString("expression");
    }

    default void setExpression(String expression) {
        setModelPropertyAsString("expression", expression);
    }
}

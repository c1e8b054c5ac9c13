package app.model;

/**
 * An accept event action of an activity: it waits for the event of its trigger.
 */
public interface AcceptEventAction extends ModelElement3 {

    /** The event the action waits for; null until one is set. */
    default ActivityNode getTrigger() {
        return (ActivityNode) getModelPropertyAsMetaModelElement("trigger");
    }

    default void setTrigger(ActivityNode value) {
        setModelPropertyAsMetaModelElement("trigger", value);
    }

    /** setTrigger under the name the importers use. */
    default void setEvent(ActivityNode value) {
        setTrigger(value);
    }
}

package app.model;

/**
 * The event of a trigger, such as a call event (model type "EventTypeCall"), which the trigger's
 * activity node holds as its event.
 */
public interface EventTrigger extends ModelElement3 {
}

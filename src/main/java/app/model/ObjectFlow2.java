package app.model;

/**
 * An object flow of an activity: the event that triggers it and the behavior it runs.
 */
public interface ObjectFlow2 extends ModelElement3 {

    ActivityNode getTrigger();

    void setTrigger(ActivityNode trigger);

    Behavior getEffect();

    void setEffect(Behavior effect);
}

package app.model;

/**
 * The action type of a call behavior action: the behavior it calls.
 */
public interface CallBehaviorActionType extends ModelElement3 {

    ModelElement3 getBehavior();

    void setBehavior(ModelElement3 behavior);
}

package app.model;

/**
 * A call behavior action: the behavior it calls, its action type (a call operation action type
 * names the operation) and its parameter sets.
 */
public interface CallBehaviorAction extends ModelElement3 {

    ModelElement3 getBehavior();

    void setBehavior(ModelElement3 behavior);

    ModelElement3 getActionType();

    void setActionType(ModelElement3 actionType);

    ModelElementCollection getParameterSets();
}

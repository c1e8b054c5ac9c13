package app.model;

/**
 * An action of an activity (model type "ActivityAction"): the action it performs (a call behavior
 * action, a call operation action, ...).
 */
public interface ActivityAction extends ModelElement3 {

    ModelElement3 getAction();

    void setAction(ModelElement3 action);
}

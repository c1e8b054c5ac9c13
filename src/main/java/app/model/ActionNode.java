package app.model;

/**
 * An action of an activity, as the model hands it out: its owner is the activity action element
 * that names the behavior it calls.
 */
public interface ActionNode extends ModelElement3 {

    default ModelElement3 getOwner() {
        return getParent();
    }
}

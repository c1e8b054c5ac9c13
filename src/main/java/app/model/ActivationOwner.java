package app.model;

/**
 * The activations on a lifeline or nested in an activation, in their order down the lifeline.
 */
public class ActivationOwner extends ModelElementList {

    public void add(ActionType activation) {
        addMetaModelElement(activation);
    }

    public void addChild(ActionType activation) {
        add(activation);
    }

    public void addActivation(ActionType activation) {
        add(activation);
    }

    /** The activations held, leaving out any other element. */
    public ActionType[] toArray() {
        return elementsOfClass(ActionType.class);
    }

    public ActionType[] getActivations() {
        return toArray();
    }
}

package app.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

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
        List<ActionType> activations = new ArrayList<>();
        for (Iterator it = metaModelElementIterator(); it.hasNext();) {
            Object element = it.next();
            if (element instanceof ActionType) {
                activations.add((ActionType) element);
            }
        }
        return activations.toArray(new ActionType[0]);
    }

    public ActionType[] getActivations() {
        return toArray();
    }
}

package app2.model;

import app.model.ModelElement3;
import app.model.ModelElementList;
import app.uml.State;

/**
 * The states a business process data object may be in, found by their nickname.
 */
public class StateCollection extends ModelElementList {

    public State findState(String nickname) {
        for (ModelElement3 element : toMetaModelElementArray()) {
            if (element instanceof State && nickname.equals(element.getNickname())) {
                return (State) element;
            }
        }
        return null;
    }

    public void addState(State state) {
        addMetaModelElement(state);
    }
}

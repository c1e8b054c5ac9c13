/*
 * Clears every diagram node of the action's element; when no element is set, perform does nothing.
 */
package app.actions;

import app.model4.ModelElement2;
import app.model4.ModelElementAction;

public class ClearNodesAction extends ModelElementAction {

    public ClearNodesAction() {
    }

    public ClearNodesAction(ModelElement2 element) {
        super(element);
    }

    @Override
    public void perform() {
        ModelElement2 element = getElement();
        if (element != null) {
            element.getNodes().clear();
        }
    }
}

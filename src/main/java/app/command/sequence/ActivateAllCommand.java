/*
 * Command that renders the nodes of its bound element by calling render on each one, in index
 * order.
 */
package app.command.sequence;

import app.collections.DiagramNodeCollection;
import app.model4.ModelElement2;
import app.model4.ModelElementAction;

public class ActivateAllCommand extends ModelElementAction {

    public ActivateAllCommand() {

    }

    public ActivateAllCommand(ModelElement2 element) {

        super(element);
    }

    @Override
    public void perform() {

        // There is no null check, so perform needs getElement to return an element.
        ModelElement2 element = getElement();
        DiagramNodeCollection nodes = element.getNodes();
        int numNodes = nodes.size();
        for (int idx = 0; idx < numNodes; ++idx) {
            nodes.getNode(idx).render();
        }
    }
}

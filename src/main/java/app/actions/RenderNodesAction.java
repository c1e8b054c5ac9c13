/*
 * Renders each diagram node of the action's element in index order by calling render on it.
 * DiagramNode passes render down through apply and execute to map.
 */
package app.actions;

import app.collections.DiagramNodeCollection;
import app.model4.DiagramNode;
import app.model4.ModelElement2;
import app.model4.ModelElementAction;

public class RenderNodesAction extends ModelElementAction {

    public RenderNodesAction() {
    }

    public RenderNodesAction(ModelElement2 element) {
        super(element);
    }

    @Override
    public void perform() {
        ModelElement2 element = getElement();
        DiagramNodeCollection nodes =
                element.getNodes();
        int count = nodes.size();
        for (int i = 0; i < count; i++) {
            DiagramNode n = nodes.getNode(i);
            n.render();
        }
    }
}

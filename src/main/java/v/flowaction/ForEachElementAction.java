/*
 * An action that walks its element's node collection by index, up to the size read before the
 * loop, and asks each node for its own nodes without keeping the result.
 */
package v.flowaction;

import app.collections.DiagramNodeCollection;
import app.model4.ModelElement2;
import app.model4.ModelElementAction;

public class ForEachElementAction
    extends ModelElementAction {
  @Override
  public void perform() {
    DiagramNodeCollection nodes = getElement().getNodes();
    int n = nodes.size();
    for (int i = 0; i < n; i++) {
      nodes.getNode(i).getNodes();
    }
  }
  public ForEachElementAction(ModelElement2 element) {
    super(element);
  }
  public ForEachElementAction() {
    super();
  }
}

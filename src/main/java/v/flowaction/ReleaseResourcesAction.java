/*
 * An action whose perform reads its element's model object as SequenceDiagramProperties, then the
 * manager's context and the element's nodes, and keeps none of them.
 */
package v.flowaction;

import v.flowmsg.SequenceDiagramProperties;
import app.model4.ModelElement2;
import app.model4.ModelElementAction;

public class ReleaseResourcesAction
    extends ModelElementAction {
  @Override
  public void perform() {
    ModelElement2 element = getElement();
    // Unlike NotifyModelAction, no null check is made: a missing element throws
    // NullPointerException, and a model object of another type throws ClassCastException.
    SequenceDiagramProperties sd = (SequenceDiagramProperties)
        element.getModelObject();
    element.getManager().getContext();
    element.getNodes();
  }
  public ReleaseResourcesAction(ModelElement2 element) {
    super(element);
  }

  public ReleaseResourcesAction() {
    super();
  }

}

/*
 * An action that clears the node collection of its element when performed; with no element set,
 * perform returns without doing anything.
 */
package v.flowaction;

import app.model4.ModelElement2;
import app.model4.ModelElementAction;

public class NotifyModelAction extends ModelElementAction {
  @Override
  public void perform() {

    ModelElement2 e = getElement();
    if (e != null) {
      e.getNodes().clear();
    }
  }

  public NotifyModelAction(ModelElement2 element) {
    super(element);
  }

  public NotifyModelAction() {
    super();
  }
}

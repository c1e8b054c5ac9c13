/*
 * An action whose perform does nothing, for places where a ModelElementAction is needed but no
 * effect is wanted.
 */
package v.flowaction;

import app.model4.ModelElement2;
import app.model4.ModelElementAction;

public class NoOpAction
    extends ModelElementAction {
  @Override
  public void perform() {
  }
  public NoOpAction(ModelElement2 element) {
    super(element);
  }
  public NoOpAction() {
	    super();
  }

}

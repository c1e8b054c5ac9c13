/*
 * Carries a ParameterTypeNode under the createParameterType key. untimedWait returns the element
 * passed to setElement immediately, null when none was, and both hooks are no-ops.
 */
package app.prefs;

import app.model10.ParameterTypeNode;
import command.DirectCommand;

public class CreateParameterTypeRequest extends DirectCommand {

  private ParameterTypeNode element;

  public String getProcessorKey() {
    return "createParameterType";
  }

  public void onSent() {
  }

  public void onAcknowledged() {
  }

  public void setElement (ParameterTypeNode element) {
    this.element = element;
  }

  public ParameterTypeNode untimedWait() {
    return element;
  }

}

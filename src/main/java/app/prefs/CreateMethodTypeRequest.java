/*
 * Carries a MethodTypeNode under the createMethodType key. untimedWait returns the element from
 * setElement, or null until it is set, and onSent and onAcknowledged do nothing.
 */
package app.prefs;

import app.model10.MethodTypeNode;
import command.DirectCommand;

public class CreateMethodTypeRequest extends DirectCommand {

  private MethodTypeNode element;

  public String getProcessorKey() {
    return "createMethodType";
  }

  public void onSent() {
  }

  public void onAcknowledged() {
  }

  public void setElement (MethodTypeNode element) {
    this.element = element;
  }

  public MethodTypeNode untimedWait() {
    return element;
  }

}

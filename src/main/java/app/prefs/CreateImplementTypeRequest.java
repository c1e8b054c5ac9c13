/*
 * Carries an InstanceTypeNode under the createImplementType key. untimedWait immediately returns
 * the element from setElement, or null before it is called, and both hooks do nothing.
 */
package app.prefs;

import app.model10.InstanceTypeNode;
import command.DirectCommand;

public class CreateImplementTypeRequest extends DirectCommand {

  private InstanceTypeNode element;

  public String getProcessorKey() {
    return "createImplementType";
  }

  public void onSent() {
  }

  public void onAcknowledged() {
  }

  public void setElement (InstanceTypeNode element) {
    this.element = element;
  }

  public InstanceTypeNode untimedWait() {
    return element;
  }

}

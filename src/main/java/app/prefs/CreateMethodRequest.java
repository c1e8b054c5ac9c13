/*
 * Carries a VSCodeMethod under the createMethod key. untimedWait returns what setElement stored,
 * without waiting and null if unset, and the hooks are empty.
 */
package app.prefs;

import app.model10.VSCodeMethod;
import command.DirectCommand;

public class CreateMethodRequest extends DirectCommand {

  private VSCodeMethod element;

  public String getProcessorKey() {
    return "createMethod";
  }

  public void onSent() {
  }

  public void onAcknowledged() {
  }

  public void setElement (VSCodeMethod element) {
    this.element = element;
  }

  public VSCodeMethod untimedWait() {
    return element;
  }

}

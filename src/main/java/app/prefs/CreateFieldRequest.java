/*
 * Carries a VSCodeField under the createField key. untimedWait returns the element stored by
 * setElement, or null if none was, and both hooks do nothing.
 */
package app.prefs;

import app.model10.VSCodeField;
import command.DirectCommand;

public class CreateFieldRequest extends DirectCommand {

  private VSCodeField element;

  public String getProcessorKey() {
    return "createField";
  }

  public void onSent() {
  }

  public void onAcknowledged() {
  }

  public void setElement (VSCodeField element) {
    this.element = element;
  }

  public VSCodeField untimedWait() {
    return element;
  }

}

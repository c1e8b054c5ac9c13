/*
 * Carries an ExtendedEntry under the createExtendType key. untimedWait hands back the element from
 * setElement, null until set, and the two hooks are empty.
 */
package app.prefs;

import app.model10.ExtendedEntry;
import command.DirectCommand;

public class CreateExtendTypeRequest extends DirectCommand {

  private ExtendedEntry element;

  public String getProcessorKey() {
    return "createExtendType";
  }

  public void onSent() {
  }

  public void onAcknowledged() {
  }

  public void setElement (ExtendedEntry element) {
    this.element = element;
  }

  public ExtendedEntry untimedWait() {
    return element;
  }

}

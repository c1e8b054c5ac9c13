/*
 * Holds a MemberItemContainer under the key addCodeElementToTrash. untimedWait returns the stored
 * element at once, or null until setElement is called, and both hooks do nothing.
 */
package app.prefs;

import app.model10.MemberItemContainer;
import command.DirectCommand;

public class AddCodeElementToTrashRequest extends DirectCommand {

  private MemberItemContainer element;

  public String getProcessorKey() {
    return "addCodeElementToTrash";
  }

  public void onSent() {
  }

  public void onAcknowledged() {
  }

  public void setElement (MemberItemContainer element) {
    this.element = element;
  }

  public MemberItemContainer untimedWait() {
    return element;
  }

}

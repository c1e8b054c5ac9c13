/*
 * Holds the MemberItemContainer that RemoveCodeElementFromTrashCommand.process reads, including
 * its parent's name, so the element needs a parent. untimedWait returns it at once.
 */
package app.prefs;

import app.model10.MemberItemContainer;
import command.DirectCommand;

public class RemoveCodeElementFromTrashRequest extends DirectCommand {

  private MemberItemContainer element;

  public String getProcessorKey() {
    return "removeCodeElementFromTrash";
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

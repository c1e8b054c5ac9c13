/*
 * Holds the TreeItem read by RemoveElementCommand.process under the same key. Because the field is
 * public, it can be assigned without setElement.
 */
package app.prefs;

import app.model10.TreeItem;
import command.DirectCommand;

public class RemoveElementRequest extends DirectCommand {

  public TreeItem element;

  public String getProcessorKey() {
    return "removeElement";
  }

  public void onSent() {
  }

  public void onAcknowledged() {
  }

  public void setElement (TreeItem element) {
    this.element = element;
  }

  public TreeItem untimedWait() {
    return element;
  }

}

/*
 * Holds the TreeItem that DeleteElementCommand.process casts this request to read. untimedWait
 * returns it without waiting, null until setElement is called, and the hooks are empty.
 */
package app.prefs;

import app.model10.TreeItem;
import command.DirectCommand;

public class DeleteElementRequest extends DirectCommand {

  private TreeItem element;

  public String getProcessorKey() {
    return "deleteElement";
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

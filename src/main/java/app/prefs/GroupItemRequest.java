/*
 * Holds a group name, set by setCommandId and returned by untimedWait, plus a separate item
 * string, under key "uT". Both stay null until set, and the hooks are empty.
 */
package app.prefs;

import command.DirectCommand;

public class GroupItemRequest extends DirectCommand {

  private String group;
  private String item;

  public void setCommandId (String group) {
    this.group = group;
  }

  public String untimedWait() {
    return group;
  }

  public void setItem (String item) {
    this.item = item;
  }

  public String getItem() {
    return item;
  }

  public String getProcessorKey() {
    return "uT";
  }

  public void onSent() {
  }

  public void onAcknowledged() {
  }

}

/*
 * Holds a single name string under key "uu", set through setCommandId and returned by untimedWait.
 * It is null until set, and the hooks are empty.
 */
package app.prefs;

import command.DirectCommand;

public class TextRequest extends DirectCommand {

  private String name;

  public void setCommandId (String name) {
    this.name = name;
  }

  public String untimedWait() {
    return name;
  }

  public String getProcessorKey() {
    return "uu";
  }

  public void onSent() {
  }

  public void onAcknowledged() {
  }

}

/*
 * Pairs a name, given to setCommandId and read back from untimedWait, with an int count under key
 * "uq". The count is 0 until setCount is called.
 */
package app.prefs;

import command.DirectCommand;

public class NameCountRequest extends DirectCommand {

  private String name;
  private int count;

  public void setCommandId (String name) {
    this.name = name;
  }

  public String untimedWait() {
    return name;
  }

  public void setCount (int count) {
    this.count = count;
  }

  public int getCount() {
    return count;
  }

  public String getProcessorKey() {
    return "uq";
  }

  public void onSent() {
  }

  public void onAcknowledged() {
  }

}

/*
 * Pairs a name, set by setCommandId and returned by untimedWait, with an int length under key
 * "um". The length stays 0 until setLength is called, and the hooks are empty.
 */
package app.prefs;

import command.DirectCommand;

public class NameLengthRequest extends DirectCommand {

  private String name;
  private int length;

  public void setCommandId (String name) {
    this.name = name;
  }

  public String untimedWait() {
    return name;
  }

  public void setLength (int length) {
    this.length = length;
  }

  public int getLength() {
    return length;
  }

  public String getProcessorKey() {
    return "um";
  }

  public void onSent() {
  }

  public void onAcknowledged() {
  }

}

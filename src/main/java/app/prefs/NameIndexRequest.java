/*
 * Pairs a name, from setCommandId via untimedWait, with an int kept in index2 and reached through
 * setIndex and getIndex, under key "ui". The index is 0 until set.
 */
package app.prefs;

import command.DirectCommand;

public class NameIndexRequest extends DirectCommand {

  private String name;
  private int index2;

  public void setCommandId (String name) {
    this.name = name;
  }

  public String untimedWait() {
    return name;
  }

  public void setIndex (int index2) {
    this.index2 = index2;
  }

  public int getIndex() {
    return index2;
  }

  public String getProcessorKey() {
    return "ui";
  }

  public void onSent() {
  }

  public void onAcknowledged() {
  }

}

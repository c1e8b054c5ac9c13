/*
 * Holds a name, set by setCommandId and returned by untimedWait, plus a label that setLabel and
 * getLabel keep in the field arrangement, under key "uM". Both are null until set.
 */
package app.prefs;

import command.DirectCommand;

public class OwnerLabelRequest extends DirectCommand {

  private String name;
  private String arrangement;

  public void setCommandId (String name) {
    this.name = name;
  }

  public String untimedWait() {
    return name;
  }

  public void setLabel (String arrangement) {
    this.arrangement = arrangement;
  }

  public String getLabel() {
    return arrangement;
  }

  public String getProcessorKey() {
    return "uM";
  }

  public void onSent() {
  }

  public void onAcknowledged() {
  }

}

/*
 * Pairs a path, given to setCommandId and returned by untimedWait, with a type string through
 * setType and getType, under key "uy". Both are null until set.
 */
package app.prefs;

import command.DirectCommand;

public class PathTypeRequest extends DirectCommand {

  private String path;
  private String type;

  public void setCommandId (String path) {
    this.path = path;
  }

  public String untimedWait() {
    return path;
  }

  public void setType (String type) {
    this.type = type;
  }

  public String getType() {
    return type;
  }

  public String getProcessorKey() {
    return "uy";
  }

  public void onSent() {
  }

  public void onAcknowledged() {
  }

}

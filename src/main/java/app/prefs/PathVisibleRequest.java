/*
 * Pairs a path, set by setCommandId and returned by untimedWait, with a boolean visible flag under
 * key "ur". The flag is false until setVisible is called, and the hooks do nothing.
 */
package app.prefs;

import command.DirectCommand;

public class PathVisibleRequest extends DirectCommand {

  private String path;
  private boolean visible;

  public void setCommandId (String path) {
    this.path = path;
  }

  public String untimedWait() {
    return path;
  }

  public void setVisible (boolean visible) {
    this.visible = visible;
  }

  public boolean getVisible() {
    return visible;
  }

  public String getProcessorKey() {
    return "ur";
  }

  public void onSent() {
  }

  public void onAcknowledged() {
  }

}

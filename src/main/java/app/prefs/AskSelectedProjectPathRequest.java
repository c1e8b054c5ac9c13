/*
 * Stores a project path through setCommandId and returns it from untimedWait without waiting, null
 * if unset; it is keyed askSelectedProjectPath and has empty hooks.
 */
package app.prefs;

import command.DirectCommand;

public class AskSelectedProjectPathRequest extends DirectCommand {

  private String projectPath;

  public String getProcessorKey() {
    return "askSelectedProjectPath";
  }

  public void onSent() {
  }

  public void onAcknowledged() {
  }

  public void setCommandId (String projectPath) {
    this.projectPath = projectPath;
  }

  public String untimedWait() {
    return projectPath;
  }

}

/*
 * Parameterless request with the same key as DisplayProjectCommand and hooks that do nothing.
 */
package app.prefs;

import command.DirectCommand;

public class DisplayProjectRequest extends DirectCommand {

  public String getProcessorKey() {
    return "displayProject";
  }

  public void onSent() {
  }

  public void onAcknowledged() {
  }

}

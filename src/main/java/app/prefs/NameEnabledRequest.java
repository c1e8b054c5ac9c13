/*
 * Pairs a name, set by setCommandId and returned by untimedWait, with a boolean enabled flag under
 * key "ug". The flag reads false until setEnabled is called, and the hooks do nothing.
 */
package app.prefs;

import command.DirectCommand;

public class NameEnabledRequest extends DirectCommand {

  private String name;
  private boolean enabled;

  public void setCommandId (String name) {
    this.name = name;
  }

  public String untimedWait() {
    return name;
  }

  public void setEnabled (boolean enabled) {
    this.enabled = enabled;
  }

  public boolean getEnabled() {
    return enabled;
  }

  public String getProcessorKey() {
    return "ug";
  }

  public void onSent() {
  }

  public void onAcknowledged() {
  }

}

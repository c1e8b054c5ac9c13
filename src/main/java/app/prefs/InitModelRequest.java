/*
 * Carries the model string that InitModelCommand.process sends. setCommandId stores it and
 * untimedWait returns it immediately, null if it was never set.
 */
package app.prefs;

import command.DirectCommand;

public class InitModelRequest extends DirectCommand {

  public static final String MODEL_KEY = "INIT_MODEL";
  private String model;

  public String getProcessorKey() {
    return "initModel";
  }

  public void onSent() {
  }

  public void onAcknowledged() {
  }

  public void setCommandId (String model) {
    this.model = model;
  }

  public String untimedWait() {
    return model;
  }

}

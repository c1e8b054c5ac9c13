/*
 * Holds the int mode that TranslationModeCommand.process sends as decimal text. It is 0 until
 * setMode is called.
 */
package app.prefs;

import command.DirectCommand;

public class TranslationModeRequest extends DirectCommand {

  private int mode;

  public String getProcessorKey() {
    return "translationMode";
  }

  public void onSent() {
  }

  public void onAcknowledged() {
  }

  public void setMode (int mode) {
    this.mode = mode;
  }

  public int untimedWait() {
    return mode;
  }

}

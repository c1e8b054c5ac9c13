package app.prefs;

import command.DirectCommand;

/**
 * Holds two strings and is dispatched under "ua", the key of AddArrowCommand.
 */
public class TextPairRequest extends DirectCommand {

  private String text1;
  private String text2;

  public void setCommandId (String text1) {
    this.text1 = text1;
  }

  /**
   * Returns the first string without waiting.
   */
  public String untimedWait() {
    return text1;
  }

  public void setSecond (String text2) {
    this.text2 = text2;
  }

  public String getSecond() {
    return text2;
  }

  public String getProcessorKey() {
    return "ua";
  }

  public void onSent() {
  }

  public void onAcknowledged() {
  }

}

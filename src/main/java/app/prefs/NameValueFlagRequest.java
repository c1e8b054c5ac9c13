package app.prefs;

import command.DirectCommand;

public class NameValueFlagRequest extends DirectCommand {

  private String text1;
  private String text2;
  private char flag;

  public void setCommandId (String text1) {
    this.text1 = text1;
  }

  /**
   * Returns the name without waiting.
   */
  public String untimedWait() {
    return text1;
  }

  public void setValue (String text2) {
    this.text2 = text2;
  }

  public String getValue() {
    return text2;
  }

  public void setFlag (char flag) {
    this.flag = flag;
  }

  public char getFlag() {
    return flag;
  }

  public String getProcessorKey() {
    return "uj";
  }

  public void onSent() {
  }

  public void onAcknowledged() {
  }

}

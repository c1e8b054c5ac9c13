/*
 * Holds two strings under key "uD": the first is set by setCommandId and returned by untimedWait,
 * and the second goes through setValue and getValue. Both are null until set.
 */
package app.prefs;

import command.DirectCommand;

public class KeyValueRequest extends DirectCommand {

  private String text1;
  private String text2;

  public void setCommandId (String text1) {
    this.text1 = text1;
  }

  public String untimedWait() {
    return text1;
  }

  public void setValue (String text2) {
    this.text2 = text2;
  }

  public String getValue() {
    return text2;
  }

  public String getProcessorKey() {
    return "uD";
  }

  public void onSent() {
  }

  public void onAcknowledged() {
  }

}

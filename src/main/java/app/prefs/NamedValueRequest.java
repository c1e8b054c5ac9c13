/*
 * Holds two strings under key "ul": the first through setCommandId and untimedWait, the second
 * through setValue and getValue. Both are null until set, and onSent and onAcknowledged are empty.
 */
package app.prefs;

import command.DirectCommand;

public class NamedValueRequest extends DirectCommand {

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
    return "ul";
  }

  public void onSent() {
  }

  public void onAcknowledged() {
  }

}

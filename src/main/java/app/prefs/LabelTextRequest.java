/*
 * Holds two strings under key "uE": the first through setCommandId and untimedWait, the second
 * through setText and getText. Both are null until set, and the hooks are empty.
 */
package app.prefs;

import command.DirectCommand;

public class LabelTextRequest extends DirectCommand {

  private String text1;
  private String text2;

  public void setCommandId (String text1) {
    this.text1 = text1;
  }

  public String untimedWait() {
    return text1;
  }

  public void setText (String text2) {
    this.text2 = text2;
  }

  public String getText() {
    return text2;
  }

  public String getProcessorKey() {
    return "uE";
  }

  public void onSent() {
  }

  public void onAcknowledged() {
  }

}

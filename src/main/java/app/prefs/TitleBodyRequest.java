/*
 * Holds two strings under key "uh": the first through setCommandId and untimedWait, the second
 * through setBody and getBody. Both are null until set, and both hooks are empty.
 */
package app.prefs;

import command.DirectCommand;

public class TitleBodyRequest extends DirectCommand {

  private String text1;
  private String text2;

  public void setCommandId (String text1) {
    this.text1 = text1;
  }

  public String untimedWait() {
    return text1;
  }

  public void setBody (String text2) {
    this.text2 = text2;
  }

  public String getBody() {
    return text2;
  }

  public String getProcessorKey() {
    return "uh";
  }

  public void onSent() {
  }

  public void onAcknowledged() {
  }

}

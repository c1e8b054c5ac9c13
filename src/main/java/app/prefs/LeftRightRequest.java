/*
 * The left string is set through setCommandId and returned by untimedWait, while the right one
 * uses setRight and getRight. Both are null until set, and onSent and onAcknowledged do nothing.
 */
package app.prefs;

import command.DirectCommand;

/**
 * Holds left and right strings, dispatched under "uv".
 */
public class LeftRightRequest extends DirectCommand {

  private String text1;
  private String text2;

  public void setCommandId (String text1) {
    this.text1 = text1;
  }

  public String untimedWait() {
    return text1;
  }

  public void setRight (String text2) {
    this.text2 = text2;
  }

  public String getRight() {
    return text2;
  }

  public String getProcessorKey() {
    return "uv";
  }

  public void onSent() {
  }

  public void onAcknowledged() {
  }

}

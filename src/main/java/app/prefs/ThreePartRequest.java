/*
 * Holds three strings under key "uw". original is set through setCommandId and returned by
 * untimedWait, newKey goes through setSecond and getSecond, and subKey through setThird and
 * getThird. All three are null until set, and onSent and onAcknowledged do nothing.
 */
package app.prefs;

import command.DirectCommand;

public class ThreePartRequest extends DirectCommand {

  private String original;
  private String newKey;
  private String subKey;

  public void setCommandId (String original) {
    this.original = original;
  }

  public String untimedWait() {
    return original;
  }

  public void setSecond (String newKey) {
    this.newKey = newKey;
  }

  public String getSecond() {
    return newKey;
  }

  public void setThird (String subKey) {
    this.subKey = subKey;
  }

  public String getThird() {
    return subKey;
  }

  public String getProcessorKey() {
    return "uw";
  }

  public void onSent() {
  }

  public void onAcknowledged() {
  }

}

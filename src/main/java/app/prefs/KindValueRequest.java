/*
 * Holds a kind and a value under key "ut". The kind is set by setCommandId and read from
 * untimedWait, the value through setValue and getValue, and both default to null.
 */
package app.prefs;

import command.DirectCommand;

public class KindValueRequest extends DirectCommand {

  private String kind;
  private String value;

  public void setCommandId (String kind) {
    this.kind = kind;
  }

  public String untimedWait() {
    return kind;
  }

  public void setValue (String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }

  public String getProcessorKey() {
    return "ut";
  }

  public void onSent() {
  }

  public void onAcknowledged() {
  }

}

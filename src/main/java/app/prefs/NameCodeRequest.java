package app.prefs;

import command.DirectCommand;

public class NameCodeRequest extends DirectCommand {

  private String name;
  private char code;

  public void setCommandId (String name) {
    this.name = name;
  }

  /**
   * Returns the name without waiting.
   */
  public String untimedWait() {
    return name;
  }

  public void setCode (char code) {
    this.code = code;
  }

  public char getCode() {
    return code;
  }

  public String getProcessorKey() {
    return "uz";
  }

  public void onSent() {
  }

  public void onAcknowledged() {
  }

}

package app.prefs;

import command.DirectCommand;

public class NameMarkerRequest extends DirectCommand {

  private String name;
  private char marker;

  public void setCommandId (String name) {
    this.name = name;
  }

  /**
   * Returns the name without waiting.
   */
  public String untimedWait() {
    return name;
  }

  public void setMarker (char marker) {
    this.marker = marker;
  }

  public char getMarker() {
    return marker;
  }

  public String getProcessorKey() {
    return "us";
  }

  public void onSent() {
  }

  public void onAcknowledged() {
  }

}

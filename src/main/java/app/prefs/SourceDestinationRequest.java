/*
 * Holds a source, set by setCommandId and returned by untimedWait, and a destination through
 * setDestination and getDestination, under key "uL". Both default to null, and the hooks are
 * empty.
 */
package app.prefs;

import command.DirectCommand;

public class SourceDestinationRequest extends DirectCommand {

  private String source;
  private String destination;

  public void setCommandId (String source) {
    this.source = source;
  }

  public String untimedWait() {
    return source;
  }

  public void setDestination (String destination) {
    this.destination = destination;
  }

  public String getDestination() {
    return destination;
  }

  public String getProcessorKey() {
    return "uL";
  }

  public void onSent() {
  }

  public void onAcknowledged() {
  }

}

/*
 * Holds a title, set through setCommandId and read through untimedWait, plus a target stored in
 * the field body via setTarget and getTarget, under key "uf". Both default to null.
 */
package app.prefs;

import command.DirectCommand;

public class OwnerTargetRequest extends DirectCommand {

  private String title;
  private String body;

  public void setCommandId (String title) {
    this.title = title;
  }

  public String untimedWait() {
    return title;
  }

  public void setTarget (String body) {
    this.body = body;
  }

  public String getTarget() {
    return body;
  }

  public String getProcessorKey() {
    return "uf";
  }

  public void onSent() {
  }

  public void onAcknowledged() {
  }

}

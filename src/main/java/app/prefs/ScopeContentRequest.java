/*
 * Holds a scope, set through setCommandId and returned by untimedWait, and a content string
 * through setContent and getContent, under key "up". Both are null until set, and onSent and
 * onAcknowledged do nothing.
 */
package app.prefs;

import command.DirectCommand;

public class ScopeContentRequest extends DirectCommand {

  private String scope;
  private String content;

  public void setCommandId (String scope) {
    this.scope = scope;
  }

  public String untimedWait() {
    return scope;
  }

  public void setContent (String content) {
    this.content = content;
  }

  public String getContent() {
    return content;
  }

  public String getProcessorKey() {
    return "up";
  }

  public void onSent() {
  }

  public void onAcknowledged() {
  }

}

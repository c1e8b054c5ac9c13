/*
 * Carries a MemberItem under the createClass key. untimedWait returns whatever setElement stored,
 * or null, and onSent and onAcknowledged do nothing.
 */
package app.prefs;

import app.model10.MemberItem;
import command.DirectCommand;

public class CreateClassRequest extends DirectCommand {

  private MemberItem element;

  public String getProcessorKey() {
    return "createClass";
  }

  public void onSent() {
  }

  public void onAcknowledged() {
  }

  public void setElement (MemberItem element) {
    this.element = element;
  }

  public MemberItem untimedWait() {
    return element;
  }

}

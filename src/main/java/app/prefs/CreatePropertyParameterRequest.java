/*
 * Carries a PrimaryNode under the createPropertyParameter key. untimedWait returns what setElement
 * stored, or null before it is called, and onSent and onAcknowledged are empty.
 */
package app.prefs;

import app.model10.PrimaryNode;
import command.DirectCommand;

public class CreatePropertyParameterRequest extends DirectCommand {

  private PrimaryNode element;

  public String getProcessorKey() {
    return "createPropertyParameter";
  }

  public void onSent() {
  }

  public void onAcknowledged() {
  }

  public void setElement (PrimaryNode element) {
    this.element = element;
  }

  public PrimaryNode untimedWait() {
    return element;
  }

}

/*
 * Carries a TertiaryNode under the createTemplateParameter key. untimedWait returns the element
 * given to setElement at once, null if it was never set, and both hooks do nothing.
 */
package app.prefs;

import app.model10.TertiaryNode;
import command.DirectCommand;

public class CreateTemplateParameterRequest extends DirectCommand {

  private TertiaryNode element;

  public String getProcessorKey() {
    return "createTemplateParameter";
  }

  public void onSent() {
  }

  public void onAcknowledged() {
  }

  public void setElement (TertiaryNode element) {
    this.element = element;
  }

  public TertiaryNode untimedWait() {
    return element;
  }

}

/*
 * Carries a NamedTypeNode under the createFieldType key. untimedWait returns the element given to
 * setElement at once, null when unset, and the hooks are empty.
 */
package app.prefs;

import app.model10.NamedTypeNode;
import command.DirectCommand;

public class CreateFieldTypeRequest extends DirectCommand {

  private NamedTypeNode element;

  public String getProcessorKey() {
    return "createFieldType";
  }

  public void onSent() {
  }

  public void onAcknowledged() {
  }

  public void setElement (NamedTypeNode element) {
    this.element = element;
  }

  public NamedTypeNode untimedWait() {
    return element;
  }

}

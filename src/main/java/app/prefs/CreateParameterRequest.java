/*
 * Carries an IndexedNode under the createParameter key. untimedWait returns the element stored by
 * setElement, or null before that, and the two hooks do nothing.
 */
package app.prefs;

import app.model10.IndexedNode;
import command.DirectCommand;

public class CreateParameterRequest extends DirectCommand {

  private IndexedNode element;

  public String getProcessorKey() {
    return "createParameter";
  }

  public void onSent() {
  }

  public void onAcknowledged() {
  }

  public void setElement (IndexedNode element) {
    this.element = element;
  }

  public IndexedNode untimedWait() {
    return element;
  }

}

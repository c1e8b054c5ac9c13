/*
 * Carries a SimpleNode under the createPackage key. untimedWait returns the stored element
 * straight away, null if setElement was never called, and both hooks are empty.
 */
package app.prefs;

import app.model10.SimpleNode;
import command.DirectCommand;

public class CreatePackageRequest extends DirectCommand {

  private SimpleNode element;

  public String getProcessorKey() {
    return "createPackage";
  }

  public void onSent() {
  }

  public void onAcknowledged() {
  }

  public void setElement (SimpleNode element) {
    this.element = element;
  }

  public SimpleNode untimedWait() {
    return element;
  }

}

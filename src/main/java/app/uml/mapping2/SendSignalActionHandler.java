/*
 * Declares an action handler that only passes the type name "SendSignalAction" to the
 * StructuredActivityNode base constructor.
 */
package app.uml.mapping2;

import app.mapping2.StructuredActivityNode;

public class SendSignalActionHandler extends StructuredActivityNode {

  public SendSignalActionHandler() {
    super("SendSignalAction");
  }
  


}

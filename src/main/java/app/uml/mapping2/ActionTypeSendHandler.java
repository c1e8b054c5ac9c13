/*
 * Declares an activity node handler that only passes the type name "ActionTypeSend" to the
 * LoopNode base constructor.
 */
package app.uml.mapping2;

import app.mapping2.LoopNode;

public class ActionTypeSendHandler extends LoopNode {

  public ActionTypeSendHandler() {
    super("ActionTypeSend");
  }
  


}

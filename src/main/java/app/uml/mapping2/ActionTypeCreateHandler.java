/*
 * Configures a LoopNode mapper by passing ActionTypeCreate to the base constructor.
 */
package app.uml.mapping2;

import app.mapping2.LoopNode;

/** 実体を生成するアクションImportHandlerです。 */
public class ActionTypeCreateHandler extends LoopNode {

  /** コンストラクタです。 */
  public ActionTypeCreateHandler() {
	super("ActionTypeCreate");
  }
}

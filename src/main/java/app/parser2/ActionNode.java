/*
 * Parse tree node type whose accept calls the visitor's visit overload resolved for ActionNode,
 * passing data through.
 */
package app.parser2;

public class ActionNode extends SimpleNode {

  public ActionNode(int i) {
    super(i);
  }

  public ActionNode(ScriptParser p, int i) {
    super(p, i);
  }

  /** Accept the visitor. **/
  @Override
  public Object accept(NodeVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }

}

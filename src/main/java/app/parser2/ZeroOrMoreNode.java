/*
 * Tree node type; accept dispatches visitor.visit on ZeroOrMoreNode and returns whatever the
 * visitor gives back.
 */
package app.parser2;

public class ZeroOrMoreNode extends SimpleNode {

  public ZeroOrMoreNode(int i) {
    super(i);
  }

  public ZeroOrMoreNode(ScriptParser p, int i) {
    super(p, i);
  }

  /** Accept the visitor. **/
  @Override
  public Object accept(NodeVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }

}

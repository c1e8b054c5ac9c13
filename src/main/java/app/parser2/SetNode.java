/*
 * Node of a caller-given kind; accept calls visitor.visit with this typed as SetNode.
 */
package app.parser2;

public class SetNode extends SimpleNode {

  public SetNode(int i) {
    super(i);
  }

  public SetNode(ScriptParser p, int i) {
    super(p, i);
  }

  /** Accept the visitor. **/
  @Override
  public Object accept(NodeVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }

}

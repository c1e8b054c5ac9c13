/*
 * Node class; the override of accept makes visitor.visit resolve against VariantNode rather than
 * SimpleNode.
 */
package app.parser2;

public class VariantNode extends SimpleNode {

  public VariantNode(int i) {
    super(i);
  }

  public VariantNode(ScriptParser p, int i) {
    super(p, i);
  }

  /** Accept the visitor. **/
  @Override
  public Object accept(NodeVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }

}

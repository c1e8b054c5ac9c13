/*
 * Parse tree node type whose accept sends itself to the visitor's visit overload resolved for
 * RangeNode.
 */
package app.parser2;

public class RangeNode extends SimpleNode {

  public RangeNode(int i) {
    super(i);
  }

  public RangeNode(ScriptParser p, int i) {
    super(p, i);
  }

  /** Accept the visitor. **/
  @Override
  public Object accept(NodeVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }

}

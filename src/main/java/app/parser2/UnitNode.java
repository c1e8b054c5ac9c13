/*
 * Parse tree node whose accept passes itself and data to the visitor overload resolved for
 * UnitNode.
 */
package app.parser2;

public class UnitNode extends SimpleNode {

  public UnitNode(int i) {
    super(i);
  }

  public UnitNode(ScriptParser p, int i) {
    super(p, i);
  }

  /** Accept the visitor. **/
  @Override
  public Object accept(NodeVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }

}

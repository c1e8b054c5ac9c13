package app.parser2;

public class RangeExprNode extends SimpleNode {

  public RangeExprNode(int i) {
    super(i);
  }

  public RangeExprNode(ScriptParser p, int i) {
    super(p, i);
  }

  /** Accept the visitor. **/
  @Override
  public Object accept(NodeVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }

}

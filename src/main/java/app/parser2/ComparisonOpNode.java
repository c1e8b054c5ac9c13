package app.parser2;

public class ComparisonOpNode extends SimpleNode {

  public ComparisonOpNode(int i) {
    super(i);
  }

  public ComparisonOpNode(ScriptParser p, int i) {
    super(p, i);
  }

  /** Accept the visitor. **/
  @Override
  public Object accept(NodeVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }

}

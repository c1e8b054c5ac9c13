package app.parser2;

public class UnaryOpNode extends SimpleNode {

  public UnaryOpNode(int i) {
    super(i);
  }

  public UnaryOpNode(ScriptParser p, int i) {
    super(p, i);
  }

  /** Accept the visitor. **/
  @Override
  public Object accept(NodeVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }

}

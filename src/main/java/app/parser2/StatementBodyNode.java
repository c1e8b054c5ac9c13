package app.parser2;

public class StatementBodyNode extends SimpleNode {

  public StatementBodyNode(int i) {
    super(i);
  }

  public StatementBodyNode(ScriptParser p, int i) {
    super(p, i);
  }

  /** Accept the visitor. **/
  @Override
  public Object accept(NodeVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }

}

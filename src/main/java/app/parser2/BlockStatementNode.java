package app.parser2;

public class BlockStatementNode extends SimpleNode {

  public BlockStatementNode(int i) {
    super(i);
  }

  public BlockStatementNode(ScriptParser p, int i) {
    super(p, i);
  }

  /** Accept the visitor. **/
  @Override
  public Object accept(NodeVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }

}

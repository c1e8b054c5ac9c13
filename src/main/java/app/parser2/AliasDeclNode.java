package app.parser2;

public class AliasDeclNode extends SimpleNode {

  public AliasDeclNode(int i) {
    super(i);
  }

  public AliasDeclNode(ScriptParser p, int i) {
    super(p, i);
  }

  /** Accept the visitor. **/
  @Override
  public Object accept(NodeVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }

}

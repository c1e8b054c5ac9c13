package app.parser2;

public class AccessModifierNode extends SimpleNode {

  public AccessModifierNode(int i) {
    super(i);
  }

  public AccessModifierNode(ScriptParser p, int i) {
    super(p, i);
  }

  /** Accept the visitor. **/
  @Override
  public Object accept(NodeVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }

}

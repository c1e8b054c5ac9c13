package app.parser2;

public class DeclarationHeadNode extends SimpleNode {

  public DeclarationHeadNode(int i) {
    super(i);
  }

  public DeclarationHeadNode(ScriptParser p, int i) {
    super(p, i);
  }

  /** Accept the visitor. **/
  @Override
  public Object accept(NodeVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }

}

package app.parser2;

public class TypeReferenceNode extends SimpleNode {

  public TypeReferenceNode(int i) {
    super(i);
  }

  public TypeReferenceNode(ScriptParser p, int i) {
    super(p, i);
  }

  /** Accept the visitor. **/
  @Override
  public Object accept(NodeVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }

}

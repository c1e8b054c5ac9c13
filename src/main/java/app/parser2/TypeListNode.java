package app.parser2;

public class TypeListNode extends SimpleNode {

  public TypeListNode(int i) {
    super(i);
  }

  public TypeListNode(ScriptParser p, int i) {
    super(p, i);
  }

  /** Accept the visitor. **/
  @Override
  public Object accept(NodeVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }

}

package app.parser2;

public class AssignItemListNode extends SimpleNode {

  public AssignItemListNode(int i) {
    super(i);
  }

  public AssignItemListNode(ScriptParser p, int i) {
    super(p, i);
  }

  /** Accept the visitor. **/
  @Override
  public Object accept(NodeVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }

}

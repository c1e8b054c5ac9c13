package app.parser2;

public class ParameterListNode extends SimpleNode {

  public ParameterListNode(int i) {
    super(i);
  }

  public ParameterListNode(ScriptParser p, int i) {
    super(p, i);
  }

  /** Accept the visitor. **/
  @Override
  public Object accept(NodeVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }

}

package app.parser2;

public class WildcardNode extends SimpleNode {

  public WildcardNode(int i) {
    super(i);
  }

  public WildcardNode(ScriptParser p, int i) {
    super(p, i);
  }

  /** Accept the visitor. **/
  @Override
  public Object accept(NodeVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }

}

package app.parser2;

public class IntNodeMarker extends SimpleNode {

  public IntNodeMarker(int i) {
    super(i);
  }

  public IntNodeMarker(ScriptParser p, int i) {
    super(p, i);
  }

  /** Accept the visitor. **/
  @Override
  public Object accept(NodeVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }

}

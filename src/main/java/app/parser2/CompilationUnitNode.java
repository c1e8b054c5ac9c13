package app.parser2;

public class CompilationUnitNode extends SimpleNode {

  public CompilationUnitNode(int i) {
    super(i);
  }

  public CompilationUnitNode(ScriptParser p, int i) {
    super(p, i);
  }

  /** Accept the visitor. **/
  @Override
  public Object accept(NodeVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }

}

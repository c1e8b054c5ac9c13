/*
 * Tree node; the parser-taking constructor lets token capture work, and accept dispatches
 * visitor.visit on ExprNode.
 */
package app.parser2;

public class ExprNode extends SimpleNode {

  public ExprNode(int i) {
    super(i);
  }

  public ExprNode(ScriptParser p, int i) {
    super(p, i);
  }

  /** Accept the visitor. **/
  @Override
  public Object accept(NodeVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }

}

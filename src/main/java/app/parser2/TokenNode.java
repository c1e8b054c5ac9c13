/*
 * Tree node class whose accept routes the visitor call to the overload taking a TokenNode
 * argument.
 */
package app.parser2;

public class TokenNode extends SimpleNode {

  public TokenNode(int i) {
    super(i);
  }

  public TokenNode(ScriptParser p, int i) {
    super(p, i);
  }

  /** Accept the visitor. **/
  @Override
  public Object accept(NodeVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }

}

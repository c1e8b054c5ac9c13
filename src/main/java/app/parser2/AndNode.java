/*
 * Tree node of a caller-given kind; accept hands itself to visitor.visit, resolved on the AndNode
 * type.
 */
package app.parser2;

public class AndNode extends SimpleNode {

  public AndNode(int i) {
    super(i);
  }

  public AndNode(ScriptParser p, int i) {
    super(p, i);
  }

  /** Accept the visitor. **/
  @Override
  public Object accept(NodeVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }

}

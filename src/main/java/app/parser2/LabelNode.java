/*
 * Tree node of a given kind that routes accept to the visitor's visit method typed for LabelNode.
 */
package app.parser2;

public class LabelNode extends SimpleNode {

  public LabelNode(int i) {
    super(i);
  }

  public LabelNode(ScriptParser p, int i) {
    super(p, i);
  }

  /** Accept the visitor. **/
  @Override
  public Object accept(NodeVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }

}

/*
 * Parse tree node whose accept resolves visitor.visit on the static type OneOrMoreNode and returns
 * its result.
 */
package app.parser2;

public class OneOrMoreNode extends SimpleNode {

  public OneOrMoreNode(int i) {
    super(i);
  }

  public OneOrMoreNode(ScriptParser p, int i) {
    super(p, i);
  }

  /** Accept the visitor. **/
  @Override
  public Object accept(NodeVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }

}

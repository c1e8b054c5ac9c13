/*
 * Parse tree node whose accept hands itself to the visitor's visit overload resolved for
 * WrapperNode.
 */
package app.parser2;

public class WrapperNode extends SimpleNode {

  public WrapperNode(int i) {
    super(i);
  }

  public WrapperNode(ScriptParser p, int i) {
    super(p, i);
  }

  /** Accept the visitor. **/
  @Override
  public Object accept(NodeVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }

}

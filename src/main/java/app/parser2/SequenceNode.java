/*
 * Parse tree node whose accept dispatches to the visit overload chosen at compile time for
 * SequenceNode.
 */
package app.parser2;

public class SequenceNode extends SimpleNode {

  public SequenceNode(int i) {
    super(i);
  }

  public SequenceNode(ScriptParser p, int i) {
    super(p, i);
  }

  /** Accept the visitor. **/
  @Override
  public Object accept(NodeVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }

}

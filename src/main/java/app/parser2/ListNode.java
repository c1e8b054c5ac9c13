/*
 * Parse tree node whose children getChildNames reads as names; accept dispatches visitor.visit on
 * ListNode.
 */
package app.parser2;

public class ListNode extends SimpleNode {

  public ListNode(int i) {
    super(i);
  }

  public ListNode(ScriptParser p, int i) {
    super(p, i);
  }

  /** Accept the visitor. **/
  @Override
  public Object accept(NodeVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }

}

/*
 * Node class whose accept overrides the base one, so visitor.visit is resolved for GroupNode, not
 * SimpleNode.
 */
package app.parser2;

public class GroupNode extends SimpleNode {

  public GroupNode(int i) {
    super(i);
  }

  public GroupNode(ScriptParser p, int i) {
    super(p, i);
  }

  /** Accept the visitor. **/
  @Override
  public Object accept(NodeVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }

}

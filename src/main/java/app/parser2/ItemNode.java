/*
 * Parse tree node carrying a kind number; accept forwards to the visitor overload selected for
 * ItemNode.
 */
package app.parser2;

public class ItemNode extends SimpleNode {

  public ItemNode(int i) {
    super(i);
  }

  public ItemNode(ScriptParser p, int i) {
    super(p, i);
  }

  /** Accept the visitor. **/
  @Override
  public Object accept(NodeVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }

}

/*
 * Node class for the parse tree; overriding accept makes visitor.visit resolve against the static
 * type CharNode.
 */
package app.parser2;

public class CharNode extends SimpleNode {

  public CharNode(int i) {
    super(i);
  }

  public CharNode(ScriptParser p, int i) {
    super(p, i);
  }

  /** Accept the visitor. **/
  @Override
  public Object accept(NodeVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }

}

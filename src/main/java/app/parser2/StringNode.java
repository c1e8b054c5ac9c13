/*
 * Parse tree node; accept forwards to visitor.visit resolved for StringNode and returns the
 * visitor's result unchanged.
 */
package app.parser2;

public class StringNode extends SimpleNode {

  public StringNode(int i) {
    super(i);
  }

  public StringNode(ScriptParser p, int i) {
    super(p, i);
  }

  /** Accept the visitor. **/
  @Override
  public Object accept(NodeVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }

}

/*
 * Parse tree node; accept returns whatever the visitor's visit overload for ExtNode returns for
 * data.
 */
package app.parser2;

public class ExtNode extends SimpleNode {

  public ExtNode(int i) {
    super(i);
  }

  public ExtNode(ScriptParser p, int i) {
    super(p, i);
  }

  /** Accept the visitor. **/
  @Override
  public Object accept(NodeVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }

}

/*
 * Tree node of a caller-given kind; accept forwards itself and data to the visitor overload for
 * OptionNode.
 */
package app.parser2;

public class OptionNode extends SimpleNode {

  public OptionNode(int i) {
    super(i);
  }

  public OptionNode(ScriptParser p, int i) {
    super(p, i);
  }

  /** Accept the visitor. **/
  @Override
  public Object accept(NodeVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }

}

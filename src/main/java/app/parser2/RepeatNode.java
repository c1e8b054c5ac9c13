/*
 * Tree node type; overriding accept makes the visitor's RepeatNode overload handle it and return
 * the result.
 */
package app.parser2;

public class RepeatNode extends SimpleNode {

  public RepeatNode(int i) {
    super(i);
  }

  public RepeatNode(ScriptParser p, int i) {
    super(p, i);
  }

  /** Accept the visitor. **/
  @Override
  public Object accept(NodeVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }

}

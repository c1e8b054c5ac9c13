/*
 * Node class; accept passes this node and data to visitor.visit, choosing the NotNode overload.
 */
package app.parser2;

public class NotNode extends SimpleNode {

  public NotNode(int i) {
    super(i);
  }

  public NotNode(ScriptParser p, int i) {
    super(p, i);
  }

  /** Accept the visitor. **/
  @Override
  public Object accept(NodeVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }

}

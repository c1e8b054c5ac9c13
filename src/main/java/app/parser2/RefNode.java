/*
 * Node class whose accept hands itself and data to visitor.visit, resolved on RefNode.
 */
package app.parser2;

public class RefNode extends SimpleNode {

  public RefNode(int i) {
    super(i);
  }

  public RefNode(ScriptParser p, int i) {
    super(p, i);
  }

  /** Accept the visitor. **/
  @Override
  public Object accept(NodeVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }

}

/*
 * Parse tree node whose only added behavior is routing accept to the visit overload taking
 * ChoiceNode.
 */
package app.parser2;

public class ChoiceNode extends SimpleNode {

  public ChoiceNode(int i) {
    super(i);
  }

  public ChoiceNode(ScriptParser p, int i) {
    super(p, i);
  }

  /** Accept the visitor. **/
  @Override
  public Object accept(NodeVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }

}

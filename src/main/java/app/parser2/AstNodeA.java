/*
 * Node whose constructors defer to SimpleNode; accept returns the NodeVisitor visit overload
 * chosen for AstNodeA.
 */
package app.parser2;

public class AstNodeA extends SimpleNode {
	public AstNodeA(int i) {
		super(i);
	}

	public AstNodeA(ScriptParser p, int i) {
		super(p, i);
	}

	@Override
	public Object accept(NodeVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}

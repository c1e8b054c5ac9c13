/*
 * Node whose constructors defer to SimpleNode; accept returns the NodeVisitor visit overload
 * chosen for AstNodeAC.
 */
package app.parser2;

public class AstNodeAC extends SimpleNode {
	public AstNodeAC(int i) {
		super(i);
	}

	public AstNodeAC(ScriptParser p, int i) {
		super(p, i);
	}

	@Override
	public Object accept(NodeVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}

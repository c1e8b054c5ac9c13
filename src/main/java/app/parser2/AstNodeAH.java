/*
 * Node whose constructors defer to SimpleNode; accept returns the NodeVisitor visit overload
 * chosen for AstNodeAH.
 */
package app.parser2;

public class AstNodeAH extends SimpleNode {
	public AstNodeAH(int i) {
		super(i);
	}

	public AstNodeAH(ScriptParser p, int i) {
		super(p, i);
	}

	@Override
	public Object accept(NodeVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}

/*
 * Node whose constructors defer to SimpleNode; accept returns the NodeVisitor visit overload
 * chosen for AstNodeAD.
 */
package app.parser2;

public class AstNodeAD extends SimpleNode {
	public AstNodeAD(int i) {
		super(i);
	}

	public AstNodeAD(ScriptParser p, int i) {
		super(p, i);
	}

	@Override
	public Object accept(NodeVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}

/*
 * A tree node whose accept routes to NodeVisitor's RootNode overload; both constructors just
 * forward to SimpleNode.
 */
package app.parser2;

public class RootNode extends SimpleNode {

	public RootNode(int id) {
		super(id);
	}

	public RootNode(ScriptParser p, int id) {
		super(p, id);
	}

	@Override
	public Object accept(NodeVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}

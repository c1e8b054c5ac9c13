/*
 * Parse tree node type that keeps SimpleNode's children and tokens and dispatches visitors to
 * visit(NodeG).
 */
package app.ast2;

public class NodeG extends SimpleNode {

	public NodeG(int i) {
		super(i);
	}

	public NodeG(JavaParser p, int i) {
		super(p, i);
	}

	@Override
	public Object accept(NodeVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}

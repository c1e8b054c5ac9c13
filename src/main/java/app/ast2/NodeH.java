/*
 * Parse tree node type that keeps SimpleNode's children and tokens and dispatches visitors to
 * visit(NodeH).
 */
package app.ast2;

public class NodeH extends SimpleNode {

	public NodeH(int i) {
		super(i);
	}

	public NodeH(JavaParser p, int i) {
		super(p, i);
	}

	@Override
	public Object accept(NodeVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}

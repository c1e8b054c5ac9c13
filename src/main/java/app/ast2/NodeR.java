/*
 * Parse tree node type that keeps SimpleNode's children and tokens and dispatches visitors to
 * visit(NodeR).
 */
package app.ast2;

public class NodeR extends SimpleNode {

	public NodeR(int i) {
		super(i);
	}

	public NodeR(JavaParser p, int i) {
		super(p, i);
	}

	@Override
	public Object accept(NodeVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}

/*
 * Parse tree node type that keeps SimpleNode's children and tokens and dispatches visitors to
 * visit(NodeK).
 */
package app.ast2;

public class NodeK extends SimpleNode {

	public NodeK(int i) {
		super(i);
	}

	public NodeK(JavaParser p, int i) {
		super(p, i);
	}

	@Override
	public Object accept(NodeVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}

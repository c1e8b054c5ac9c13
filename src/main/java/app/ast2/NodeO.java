/*
 * Parse tree node type that keeps SimpleNode's children and tokens and dispatches visitors to
 * visit(NodeO).
 */
package app.ast2;

public class NodeO extends SimpleNode {

	public NodeO(int i) {
		super(i);
	}

	public NodeO(JavaParser p, int i) {
		super(p, i);
	}

	@Override
	public Object accept(NodeVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}

/*
 * Parse tree node type that keeps SimpleNode's children and tokens and dispatches visitors to
 * visit(NodeN).
 */
package app.ast2;

public class NodeN extends SimpleNode {

	public NodeN(int i) {
		super(i);
	}

	public NodeN(JavaParser p, int i) {
		super(p, i);
	}

	@Override
	public Object accept(NodeVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}

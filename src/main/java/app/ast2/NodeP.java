/*
 * Parse tree node type that keeps SimpleNode's children and tokens and dispatches visitors to
 * visit(NodeP).
 */
package app.ast2;

public class NodeP extends SimpleNode {

	public NodeP(int i) {
		super(i);
	}

	public NodeP(JavaParser p, int i) {
		super(p, i);
	}

	@Override
	public Object accept(NodeVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}

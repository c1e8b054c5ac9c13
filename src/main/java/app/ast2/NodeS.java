/*
 * Parse tree node type that keeps SimpleNode's children and tokens and dispatches visitors to
 * visit(NodeS).
 */
package app.ast2;

public class NodeS extends SimpleNode {

	public NodeS(int i) {
		super(i);
	}

	public NodeS(JavaParser p, int i) {
		super(p, i);
	}

	@Override
	public Object accept(NodeVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}

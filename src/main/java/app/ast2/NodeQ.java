/*
 * Parse tree node type that keeps SimpleNode's children and tokens and dispatches visitors to
 * visit(NodeQ).
 */
package app.ast2;

public class NodeQ extends SimpleNode {

	public NodeQ(int i) {
		super(i);
	}

	public NodeQ(JavaParser p, int i) {
		super(p, i);
	}

	@Override
	public Object accept(NodeVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}

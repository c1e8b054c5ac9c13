/*
 * Parse tree node type that keeps SimpleNode's children and tokens and dispatches visitors to
 * visit(NodeI).
 */
package app.ast2;

public class NodeI extends SimpleNode {

	public NodeI(int i) {
		super(i);
	}

	public NodeI(JavaParser p, int i) {
		super(p, i);
	}

	@Override
	public Object accept(NodeVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}

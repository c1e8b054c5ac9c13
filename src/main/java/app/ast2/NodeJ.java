/*
 * Parse tree node type that keeps SimpleNode's children and tokens and dispatches visitors to
 * visit(NodeJ).
 */
package app.ast2;

public class NodeJ extends SimpleNode {

	public NodeJ(int i) {
		super(i);
	}

	public NodeJ(JavaParser p, int i) {
		super(p, i);
	}

	@Override
	public Object accept(NodeVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}

/*
 * Parse tree node type that keeps SimpleNode's children and tokens and dispatches visitors to
 * visit(NodeF).
 */
package app.ast2;

public class NodeF extends SimpleNode {

	public NodeF(int i) {
		super(i);
	}

	public NodeF(JavaParser p, int i) {
		super(p, i);
	}

	@Override
	public Object accept(NodeVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}

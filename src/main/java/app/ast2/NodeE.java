/*
 * Parse tree node type that keeps SimpleNode's children and tokens and dispatches visitors to
 * visit(NodeE).
 */
package app.ast2;

public class NodeE extends SimpleNode {

	public NodeE(int i) {
		super(i);
	}

	public NodeE(JavaParser p, int i) {
		super(p, i);
	}

	@Override
	public Object accept(NodeVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}

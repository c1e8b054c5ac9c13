/*
 * Parse tree node type that keeps SimpleNode's children and tokens and dispatches visitors to
 * visit(NodeL).
 */
package app.ast2;

public class NodeL extends SimpleNode {

	public NodeL(int i) {
		super(i);
	}

	public NodeL(JavaParser p, int i) {
		super(p, i);
	}

	@Override
	public Object accept(NodeVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}

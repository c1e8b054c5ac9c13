/*
 * Parse tree node type that keeps SimpleNode's children and tokens and dispatches visitors to
 * visit(NodeM).
 */
package app.ast2;

public class NodeM extends SimpleNode {

	public NodeM(int i) {
		super(i);
	}

	public NodeM(JavaParser p, int i) {
		super(p, i);
	}

	@Override
	public Object accept(NodeVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}

/*
 * Parse tree node type that keeps SimpleNode's children and tokens and dispatches visitors to
 * visit(NodeU).
 */
package app.ast2;

public class NodeU extends SimpleNode {

	public NodeU(int i) {
		super(i);
	}

	public NodeU(JavaParser p, int i) {
		super(p, i);
	}

	@Override
	public Object accept(NodeVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}

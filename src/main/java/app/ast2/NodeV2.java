/*
 * Parse tree node type that keeps SimpleNode's children and tokens and dispatches visitors to
 * visit(NodeV2).
 */
package app.ast2;

public class NodeV2 extends SimpleNode {

	public NodeV2(int i) {
		super(i);
	}

	public NodeV2(JavaParser p, int i) {
		super(p, i);
	}

	@Override
	public Object accept(NodeVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}

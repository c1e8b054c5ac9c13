/*
 * Parse tree node type built on AbstractNode, not SimpleNode, whose accept dispatches visitors to
 * visit(NodeT).
 */
package app.ast2;

public class NodeT extends AbstractNode {

	public NodeT(int i) {
		super(i);
	}

	public NodeT(JavaParser p, int i) {
		super(p, i);
	}

	@Override
	public Object accept(NodeVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}

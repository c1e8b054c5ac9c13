package app.ast2;

/**
 * Parse tree node; accept calls the visitor overload chosen for this exact class.
 */
public class NodeDb extends SimpleNode {

	public NodeDb(int i) {
		super(i);
	}

	public NodeDb(JavaParser p, int i) {
		super(p, i);
	}

	@Override
	public Object accept(NodeVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}

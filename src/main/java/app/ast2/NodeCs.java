package app.ast2;

/**
 * Parse tree node; accept calls the visitor overload chosen for this exact class.
 */
public class NodeCs extends SimpleNode {

	public NodeCs(int i) {
		super(i);
	}

	public NodeCs(JavaParser p, int i) {
		super(p, i);
	}

	@Override
	public Object accept(NodeVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}

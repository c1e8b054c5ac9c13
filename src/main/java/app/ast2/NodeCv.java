package app.ast2;

/**
 * Parse tree node; accept calls the visitor overload chosen for this exact class.
 */
public class NodeCv extends SimpleNode {

	public NodeCv(int i) {
		super(i);
	}

	public NodeCv(JavaParser p, int i) {
		super(p, i);
	}

	@Override
	public Object accept(NodeVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}

package app.ast2;

/**
 * Parse tree node; accept calls the visitor overload chosen for this exact class.
 */
public class NodeCp extends SimpleNode {

	public NodeCp(int i) {
		super(i);
	}

	public NodeCp(JavaParser p, int i) {
		super(p, i);
	}

	@Override
	public Object accept(NodeVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}

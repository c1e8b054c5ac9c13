package app.ast2;

public class NodeZ extends SimpleNode {

	public NodeZ(int i) {
		super(i);
	}

	public NodeZ(JavaParser p, int i) {
		super(p, i);
	}

	@Override
	public Object accept(NodeVisitor visitor, Object data) {
		// Selects the visit overload that takes this class.
		return visitor.visit(this, data);
	}
}

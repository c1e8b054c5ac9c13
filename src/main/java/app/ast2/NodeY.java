package app.ast2;

public class NodeY extends SimpleNode {

	public NodeY(int i) {
		super(i);
	}

	public NodeY(JavaParser p, int i) {
		super(p, i);
	}

	@Override
	public Object accept(NodeVisitor visitor, Object data) {
		// Selects the visit overload that takes this class.
		return visitor.visit(this, data);
	}
}

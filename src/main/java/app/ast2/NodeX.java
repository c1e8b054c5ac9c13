package app.ast2;

public class NodeX extends SimpleNode {

	public NodeX(int i) {
		super(i);
	}

	public NodeX(JavaParser p, int i) {
		super(p, i);
	}

	@Override
	public Object accept(NodeVisitor visitor, Object data) {
		// Selects the visit overload that takes this class.
		return visitor.visit(this, data);
	}
}

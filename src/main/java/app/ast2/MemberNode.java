package app.ast2;

/**
 * Parse tree node: a member of a class body: its modifiers and its field, method, constructor, type or initializer (kind 15).
 */
public class MemberNode extends SimpleNode {

	public MemberNode(int i) {
		super(i);
	}

	public MemberNode(JavaParser p, int i) {
		super(p, i);
	}

	@Override
	public Object accept(NodeVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}

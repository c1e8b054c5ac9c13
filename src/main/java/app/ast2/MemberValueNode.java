package app.ast2;

/**
 * Parse tree node: an annotation value (kind 105).
 */
public class MemberValueNode extends SimpleNode {

	public MemberValueNode(int i) {
		super(i);
	}

	public MemberValueNode(JavaParser p, int i) {
		super(p, i);
	}
}

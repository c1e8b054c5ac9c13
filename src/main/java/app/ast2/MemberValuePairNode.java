package app.ast2;

/**
 * Parse tree node: one named value of an annotation (kind 104).
 */
public class MemberValuePairNode extends SimpleNode {

	public MemberValuePairNode(int i) {
		super(i);
	}

	public MemberValuePairNode(JavaParser p, int i) {
		super(p, i);
	}
}

package app.ast2;

/**
 * Parse tree node: the named values of an annotation (kind 103).
 */
public class MemberValuePairsNode extends SimpleNode {

	public MemberValuePairsNode(int i) {
		super(i);
	}

	public MemberValuePairsNode(JavaParser p, int i) {
		super(p, i);
	}
}

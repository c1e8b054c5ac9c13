package app.ast2;

/**
 * Parse tree node: an annotation value in braces (kind 106).
 */
public class MemberValueArrayNode extends SimpleNode {

	public MemberValueArrayNode(int i) {
		super(i);
	}

	public MemberValueArrayNode(JavaParser p, int i) {
		super(p, i);
	}
}

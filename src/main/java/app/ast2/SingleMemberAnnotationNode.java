package app.ast2;

/**
 * Parse tree node: an annotation with a single value (kind 102).
 */
public class SingleMemberAnnotationNode extends SimpleNode {

	public SingleMemberAnnotationNode(int i) {
		super(i);
	}

	public SingleMemberAnnotationNode(JavaParser p, int i) {
		super(p, i);
	}
}

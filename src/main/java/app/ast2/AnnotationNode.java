package app.ast2;

/**
 * Parse tree node: an annotation (kind 99) over its normal, marker or single member form.
 */
public class AnnotationNode extends SimpleNode {

	public AnnotationNode(int i) {
		super(i);
	}

	public AnnotationNode(JavaParser p, int i) {
		super(p, i);
	}
}

package app.ast2;

/**
 * Parse tree node: an annotation without values (kind 101).
 */
public class MarkerAnnotationNode extends SimpleNode {

	public MarkerAnnotationNode(int i) {
		super(i);
	}

	public MarkerAnnotationNode(JavaParser p, int i) {
		super(p, i);
	}
}

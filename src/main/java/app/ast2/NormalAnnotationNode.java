package app.ast2;

/**
 * Parse tree node: an annotation with named values (kind 100).
 */
public class NormalAnnotationNode extends SimpleNode {

	public NormalAnnotationNode(int i) {
		super(i);
	}

	public NormalAnnotationNode(JavaParser p, int i) {
		super(p, i);
	}
}

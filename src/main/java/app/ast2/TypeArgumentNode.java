package app.ast2;

/**
 * Parse tree node: one type argument (kind 34).
 */
public class TypeArgumentNode extends SimpleNode {

	public TypeArgumentNode(int i) {
		super(i);
	}

	public TypeArgumentNode(JavaParser p, int i) {
		super(p, i);
	}
}

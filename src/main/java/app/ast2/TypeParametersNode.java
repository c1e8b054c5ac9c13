package app.ast2;

/**
 * Parse tree node: the type parameters of a type or method, angle brackets included (kind 11).
 */
public class TypeParametersNode extends SimpleNode {

	public TypeParametersNode(int i) {
		super(i);
	}

	public TypeParametersNode(JavaParser p, int i) {
		super(p, i);
	}
}

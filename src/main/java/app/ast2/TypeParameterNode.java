package app.ast2;

/**
 * Parse tree node: a type parameter, its name and any bound (kind 12).
 */
public class TypeParameterNode extends SimpleNode {

	public TypeParameterNode(int i) {
		super(i);
	}

	public TypeParameterNode(JavaParser p, int i) {
		super(p, i);
	}
}

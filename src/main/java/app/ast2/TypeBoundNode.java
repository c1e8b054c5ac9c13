package app.ast2;

/**
 * Parse tree node: the bound of a type parameter, from its "extends" to the last bound type (kind 13).
 */
public class TypeBoundNode extends SimpleNode {

	public TypeBoundNode(int i) {
		super(i);
	}

	public TypeBoundNode(JavaParser p, int i) {
		super(p, i);
	}
}

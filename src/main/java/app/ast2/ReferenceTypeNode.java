package app.ast2;

/**
 * Parse tree node: a reference type (kind 31): a class or interface type or an array type.
 */
public class ReferenceTypeNode extends SimpleNode {

	public ReferenceTypeNode(int i) {
		super(i);
	}

	public ReferenceTypeNode(JavaParser p, int i) {
		super(p, i);
	}
}

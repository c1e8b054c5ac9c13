package app.ast2;

/**
 * Parse tree node: the result type of a method (kind 37): void, or a type.
 */
public class ReturnTypeNode extends SimpleNode {

	public ReturnTypeNode(int i) {
		super(i);
	}

	public ReturnTypeNode(JavaParser p, int i) {
		super(p, i);
	}
}

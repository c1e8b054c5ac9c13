package app.ast2;

/**
 * Parse tree node: the formal parameters of a method or constructor, parentheses included (kind 23).
 */
public class TypeNode extends SimpleNode {

	public TypeNode(int i) {
		super(i);
	}

	public TypeNode(JavaParser p, int i) {
		super(p, i);
	}
}

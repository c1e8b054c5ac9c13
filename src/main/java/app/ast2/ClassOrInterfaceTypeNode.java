package app.ast2;

/**
 * Parse tree node of a class or interface type (kind 32): its label is the type's name as
 * written, without type arguments, which are its last child (kind 33) when it has any.
 */
public class ClassOrInterfaceTypeNode extends SimpleNode implements Labeled {

	private AstNodeAY owner;
	private String label;

	public ClassOrInterfaceTypeNode(int i) {
		super(i);
	}

	public ClassOrInterfaceTypeNode(JavaParser p, int i) {
		super(p, i);
	}

	public void setNode(AstNodeAY node) {
		owner = node;
	}

	public AstNodeAY getNode() {
		return owner;
	}

	public void setLabel(String value) {
		label = value;
	}

	public String getLabel() {
		return label;
	}
}

package app.ast2;

/**
 * Parse tree node; accept calls the visitor overload chosen for this exact class.
 */
public class DeclarationPatch extends SimpleNode {

	public DeclarationPatch(int i) {
		super(i);
	}

	public DeclarationPatch(JavaParser p, int i) {
		super(p, i);
	}

	/** A patch node built by the program rather than the parser; it takes the id of its kind, 30. */
	public DeclarationPatch() {
		this(30);
	}

	@Override
	public Object accept(NodeVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}

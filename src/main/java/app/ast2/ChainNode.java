package app.ast2;

/**
 * Parse tree node: an import declaration (kind 2).
 */
public class ChainNode extends AstNodeAY {

	public ChainNode(int i) {
		super(i);
	}

	public ChainNode(JavaParser p, int i) {
		super(p, i);
	}

	/** A type name bound to an import holds it as its node; visitors still see a plain node. */
	@Override
	public Object accept(NodeVisitor visitor, Object data) {
		return visitor.visitDefault(this, data);
	}
}

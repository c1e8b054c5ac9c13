package app.ast2;

/**
 * Common base of the parse tree nodes that NodeT and AstNodeAI build on; it adds nothing to
 * SimpleNode, so the editors and visitors treat these nodes like every other.
 */
public abstract class AbstractNode extends SimpleNode {

	protected AbstractNode(int i) {
		super(i);
	}

	protected AbstractNode(JavaParser p, int i) {
		super(p, i);
	}
}

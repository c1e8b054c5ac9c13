package app.ast2;

/**
 * Parse tree node: an import declaration (kind 2).
 */
public class ChainNode extends SimpleNode {

	public ChainNode(int i) {
		super(i);
	}

	public ChainNode(JavaParser p, int i) {
		super(p, i);
	}
}

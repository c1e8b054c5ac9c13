package app.ast2;

/**
 * Parse tree node: the exception names after throws (kind 39).
 */
public class ThrowsNode extends SimpleNode {

	public ThrowsNode(int i) {
		super(i);
	}

	public ThrowsNode(JavaParser p, int i) {
		super(p, i);
	}
}

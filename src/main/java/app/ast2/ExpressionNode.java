package app.ast2;

/**
 * Parse tree node: an expression (kind 42), kept as its tokens.
 */
public class ExpressionNode extends SimpleNode {

	public ExpressionNode(int i) {
		super(i);
	}

	public ExpressionNode(JavaParser p, int i) {
		super(p, i);
	}
}

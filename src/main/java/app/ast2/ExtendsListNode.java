package app.ast2;

/**
 * Parse tree node: an extends list, from its keyword (kind 6).
 */
public class ExtendsListNode extends SimpleNode {

	public ExtendsListNode(int i) {
		super(i);
	}

	public ExtendsListNode(JavaParser p, int i) {
		super(p, i);
	}
}

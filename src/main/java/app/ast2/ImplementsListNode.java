package app.ast2;

/**
 * Parse tree node: an implements list, from its keyword (kind 7).
 */
public class ImplementsListNode extends SimpleNode {

	public ImplementsListNode(int i) {
		super(i);
	}

	public ImplementsListNode(JavaParser p, int i) {
		super(p, i);
	}
}

package app.ast2;

/**
 * Parse tree node: the body of an enum, braces included (kind 9).
 */
public class InterfaceBodyNode extends SimpleNode {

	public InterfaceBodyNode(int i) {
		super(i);
	}

	public InterfaceBodyNode(JavaParser p, int i) {
		super(p, i);
	}
}

package app.ast2;

/**
 * Parse tree node: the body of an enum, braces included (kind 9).
 */
public class InterfaceBodyNode extends AbstractNode {

	public InterfaceBodyNode(int i) {
		super(i);
	}

	public InterfaceBodyNode(JavaParser p, int i) {
		super(p, i);
	}

	@Override
	public Object accept(NodeVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}

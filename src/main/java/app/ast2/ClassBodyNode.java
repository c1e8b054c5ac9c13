package app.ast2;

/**
 * Parse tree node: the body of a class or interface, braces included (kind 14).
 */
public class ClassBodyNode extends AbstractNode {

	public ClassBodyNode(int i) {
		super(i);
	}

	public ClassBodyNode(JavaParser p, int i) {
		super(p, i);
	}

	@Override
	public Object accept(NodeVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}

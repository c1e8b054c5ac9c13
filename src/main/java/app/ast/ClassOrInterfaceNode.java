package app.ast;

import app.ast2.JavaParser;
import app.ast2.NodeVisitor;
import app.ast2.SimpleNode;

/**
 * Java parse tree node: a class or interface declaration (kind 5).
 */
public class ClassOrInterfaceNode extends SimpleNode {

	public ClassOrInterfaceNode(int i) {
		super(i);
	}

	public ClassOrInterfaceNode(JavaParser p, int i) {
		super(p, i);
	}

	@Override
	public Object accept(NodeVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}

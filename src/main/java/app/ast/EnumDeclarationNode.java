package app.ast;

import app.ast2.JavaParser;
import app.ast2.NodeVisitor;
import app.ast2.SimpleNode;

/**
 * Java parse tree node: an enum declaration (kind 8).
 */
public class EnumDeclarationNode extends SimpleNode {

	public EnumDeclarationNode(int i) {
		super(i);
	}

	public EnumDeclarationNode(JavaParser p, int i) {
		super(p, i);
	}

	@Override
	public Object accept(NodeVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}

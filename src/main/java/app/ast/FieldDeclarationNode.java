package app.ast;

import app.ast2.JavaParser;
import app.ast2.NodeVisitor;
import app.ast2.SimpleNode;

/**
 * Java parse tree node: a field declaration (kind 16).
 */
public class FieldDeclarationNode extends SimpleNode {

	public FieldDeclarationNode(int i) {
		super(i);
	}

	public FieldDeclarationNode(JavaParser p, int i) {
		super(p, i);
	}

	@Override
	public Object accept(NodeVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}

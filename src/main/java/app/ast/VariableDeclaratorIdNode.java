package app.ast;

import app.ast2.JavaParser;
import app.ast2.SimpleNode;

/**
 * Java parse tree node: the name of a declared variable or parameter (kind 18).
 */
public class VariableDeclaratorIdNode extends SimpleNode {

	public VariableDeclaratorIdNode(int i) {
		super(i);
	}

	public VariableDeclaratorIdNode(JavaParser p, int i) {
		super(p, i);
	}
}

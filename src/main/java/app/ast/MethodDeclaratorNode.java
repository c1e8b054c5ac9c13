package app.ast;

import app.ast2.JavaParser;
import app.ast2.SimpleNode;

/**
 * Java parse tree node: a method's name and formal parameters (kind 22).
 */
public class MethodDeclaratorNode extends SimpleNode {

	public MethodDeclaratorNode(int i) {
		super(i);
	}

	public MethodDeclaratorNode(JavaParser p, int i) {
		super(p, i);
	}
}

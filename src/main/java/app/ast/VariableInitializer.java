package app.ast;

import app.ast2.JavaParser;
import app.ast2.SimpleNode;

/**
 * Java parse tree node: the initializer of a declared variable (kind 19).
 */
public class VariableInitializer extends SimpleNode {

	public VariableInitializer(int i) {
		super(i);
	}

	public VariableInitializer(JavaParser p, int i) {
		super(p, i);
	}
}

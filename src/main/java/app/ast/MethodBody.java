package app.ast;

import app.ast2.JavaParser;
import app.ast2.SimpleNode;

/**
 * Java parse tree node: the block of a method, constructor or initializer (kind 76).
 */
public class MethodBody extends SimpleNode {

	public MethodBody(int i) {
		super(i);
	}

	public MethodBody(JavaParser p, int i) {
		super(p, i);
	}
}

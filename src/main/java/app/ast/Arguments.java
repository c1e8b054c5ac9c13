package app.ast;

import app.ast2.JavaParser;
import app.ast2.SimpleNode;

/**
 * Java parse tree node: the arguments of a call (kind 68).
 */
public class Arguments extends SimpleNode {

	public Arguments(int i) {
		super(i);
	}

	public Arguments(JavaParser p, int i) {
		super(p, i);
	}
}

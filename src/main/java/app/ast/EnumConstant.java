package app.ast;

import app.ast2.JavaParser;
import app.ast2.SimpleNode;

/**
 * Java parse tree node: an enum constant (kind 10).
 */
public class EnumConstant extends SimpleNode {

	public EnumConstant(int i) {
		super(i);
	}

	public EnumConstant(JavaParser p, int i) {
		super(p, i);
	}
}

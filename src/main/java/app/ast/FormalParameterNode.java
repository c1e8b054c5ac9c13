package app.ast;

import app.ast2.JavaParser;
import app.ast2.SimpleNode;

/**
 * Java parse tree node: a formal parameter (kind 24).
 */
public class FormalParameterNode extends SimpleNode {

	public FormalParameterNode(int i) {
		super(i);
	}

	public FormalParameterNode(JavaParser p, int i) {
		super(p, i);
	}
}

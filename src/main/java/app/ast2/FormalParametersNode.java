package app.ast2;

/**
 * Parse tree node: the arguments of an enum constant, from "(" to ")" (kind 68); its one child
 * spans the arguments.
 */
public class FormalParametersNode extends SimpleNode {

	public FormalParametersNode(int i) {
		super(i);
	}

	public FormalParametersNode(JavaParser p, int i) {
		super(p, i);
	}
}

package app.ast2;

/**
 * Parse tree node: the modifiers and annotations in front of a declaration (kind 3); empty where there are none.
 */
public class ModifiersNode extends SimpleNode {

	public ModifiersNode(int i) {
		super(i);
	}

	public ModifiersNode(JavaParser p, int i) {
		super(p, i);
	}
}

package app.ast2;

/**
 * Parse tree node of an import declaration (kind 2), under the name the import resolver uses.
 */
public class ImportNode extends ChainNode {

	public ImportNode(int i) {
		super(i);
	}

	public ImportNode(JavaParser p, int i) {
		super(p, i);
	}
}

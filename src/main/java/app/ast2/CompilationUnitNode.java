package app.ast2;

/**
 * Parse tree node: the root of a parsed Java source (kind 0): its package, imports and type declarations.
 */
public class CompilationUnitNode extends NodeX implements RootNode {

	public CompilationUnitNode(int i) {
		super(i);
	}

	public CompilationUnitNode(JavaParser p, int i) {
		super(p, i);
	}

	@Override
	public Object accept(NodeVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}

package app.ast2;

/**
 * Parse tree node: a variable declarator (kind 17); it holds the field's getter and setter
 * methods (their kind 21 nodes) once the tree builder has found them. accept calls the visitor
 * overload chosen for this exact class.
 */
public class MethodRef extends SimpleNode {

	private TargetedAstNode getter;
	private TargetedAstNode setter;

	public MethodRef(int i) {
		super(i);
	}

	public MethodRef(JavaParser p, int i) {
		super(p, i);
	}

	public TargetedAstNode getGetter() {
		return getter;
	}

	public void setGetter(TargetedAstNode method) {
		getter = method;
	}

	public TargetedAstNode getSetter() {
		return setter;
	}

	public void setSetter(TargetedAstNode method) {
		setter = method;
	}

	// the same under the names the tree builder and the field editor call
	public TargetedAstNode getReadRef() {
		return getter;
	}

	public void setReadRef(TargetedAstNode method) {
		getter = method;
	}

	public TargetedAstNode getWriteRef() {
		return setter;
	}

	public void setWriteRef(TargetedAstNode method) {
		setter = method;
	}

	public TargetedAstNode getFirstChild() {
		return getter;
	}

	public TargetedAstNode getLastChild() {
		return setter;
	}

	@Override
	public Object accept(NodeVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}

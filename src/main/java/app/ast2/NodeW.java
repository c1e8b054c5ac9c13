/*
 * Parse tree node that, beyond SimpleNode, carries a label and one linked AstNodeAY through the
 * Labeled accessors, dispatching visitors to visit(NodeW).
 */
package app.ast2;

public class NodeW extends SimpleNode implements Labeled {

	/**
	 * Held in a plain field, not in the children array, so getChildCount, acceptChildren and dump
	 * all leave it out.
	 */
	private AstNodeAY node;

	private String label;

	public NodeW(int i) {
		super(i);
	}

	public NodeW(JavaParser p, int i) {
		super(p, i);
	}

	@Override
	public Object accept(NodeVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}

	@Override
	public void setNode(AstNodeAY node) {
		this.node = node;
	}

	@Override
	public AstNodeAY getNode() {
		return node;
	}

	@Override
	public void setLabel(String label) {
		this.label = label;
	}

	@Override
	public String getLabel() {
		return label;
	}

}

package app.ast2;

/**
 * Node that holds a linked node and a label.
 */
public interface Labeled {

	/**
	 * Holds one linked node, which may be null until set.
	 */
	void setNode(AstNodeAY node);

	AstNodeAY getNode();

	void setLabel(String label);

	String getLabel();

}

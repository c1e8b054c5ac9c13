/*
 * Base for nodes whose subclasses supply the node's raw bytes through getBinaryContent.
 */
package app.vcs.nodes;

public abstract class BinaryNode<T> extends DescribedWrapper<T> {

public BinaryNode(T i){
	super(i);
}
public abstract byte[] getBinaryContent();
}

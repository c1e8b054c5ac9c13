/*
 * Abstract LabelledWrapper subclass that adds nothing beyond its place in the hierarchy.
 */
package app.vcs.nodes;

public abstract class WrapperNode<T> extends LabelledWrapper<T> {

	public WrapperNode(T value) {
		super(value);
	}

}

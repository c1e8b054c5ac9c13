/*
 * Abstract described wrapper that adds nothing to DescribedWrapper.
 */
package app.vcs.nodes;

public abstract class ValueBase<T> extends DescribedWrapper<T> {
	public ValueBase(T value) {
		super(value);
	}
}

/*
 * Abstract value holder that only requires a name.
 */
package app.vcs.nodes;

public abstract class DescribedWrapper<T>
	extends ValueHolder<T> 
	{
	
	public DescribedWrapper(T value) {
		super(value);
	}
	
	public abstract String getName();
	
}

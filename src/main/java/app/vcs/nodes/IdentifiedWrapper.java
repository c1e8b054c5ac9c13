/*
 * Abstract value holder with a title and subtitle that supplies change items.
 */
package app.vcs.nodes;

public abstract class IdentifiedWrapper<T> extends ValueHolder<T> 
	implements ChangeItemsProvider {
	
	public IdentifiedWrapper(T value) {
		super(value);
	}
	
	public abstract String getTitle();
	public abstract String getSubtitle();
}

/*
 * Abstract value holder with a summary and notes.
 */
package app.vcs.nodes;

public abstract class ScopedWrapper<T> extends ValueHolder<T> {
	public ScopedWrapper(T value) {
		super(value);
	}
	
	public abstract String getSummary();
	public abstract String getNotes();
}

/*
 * Abstract symbol wrapper whose subclasses must supply the tag.
 */
package app.vcs.nodes;

public abstract class NamedTypeBase<T> extends SymbolWrapper<T> {
	public NamedTypeBase(T value) {
		super(value);
	}
	@Override
	public abstract String getTag();
}

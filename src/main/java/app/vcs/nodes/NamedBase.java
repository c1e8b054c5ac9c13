package app.vcs.nodes;

/**
 * This default class should define such string propery as tag
 */

public abstract class NamedBase<T> extends SymbolWrapper<T> {
	public NamedBase(T value) {
		super(value);
	}
	/**
	 * Declared again as abstract so each subclass must supply a tag.
	 */
	@Override
	public abstract String getTag();
}

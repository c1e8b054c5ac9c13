package app.vcs.nodes;

/**
 * This default class should define such string propery as alias
 */

public abstract class AliasedBase<T> extends SymbolWrapper<T> {
	public AliasedBase(T value) {
		super(value);
	}
	
	/**
	 * Every subclass must supply an alias string.
	 */
	public abstract String getName();

	public abstract String getLabel();

	/** A symbol's code is its name, its alias its label. */
	public String getCode() {
		return getName();
	}

	public String getAlias() {
		return getLabel();
	}
}

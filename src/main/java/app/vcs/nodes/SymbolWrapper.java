package app.vcs.nodes;

/**
 * Base for symbols that have a code, caption, tag and hint; each subclass must provide a default
 * node.
 */
public abstract class SymbolWrapper<T> extends ValueHolder<T> implements HasDefaultNode {
	public SymbolWrapper(T value) {
		super(value);
	}
	public abstract String getCode();
	public abstract String getCaption();
	public abstract String getTag();
	public abstract String getHint();

	/**
	 * The element, diagram and type a preview looks the symbol up by: its hint, tag and caption,
	 * in the order its change kind is built from them (ChangeNode).
	 */
	public String getElementId() {
		return getHint();
	}

	public String getDiagramId() {
		return getTag();
	}

	public String getElementType() {
		return getCaption();
	}
}

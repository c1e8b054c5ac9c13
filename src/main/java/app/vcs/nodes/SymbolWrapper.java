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

	/*
	 * A symbol's change kind is made of its hint, tag and caption (ChangeNode.getChangeKind) where
	 * the preview makes it of the element's id, its diagram's id and its type: the three are these.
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

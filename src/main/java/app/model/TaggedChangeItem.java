package app.model;

/**
 * A deleted item of the changes tree with a tag, a label, a caption and a hint.
 */
public abstract class TaggedChangeItem {
	private final String tag;
	private final String label;
	private final String caption;
	private final String hint;

	protected TaggedChangeItem(String tag, String label, String caption, String hint) {
		this.tag = tag;
		this.label = label;
		this.caption = caption;
		this.hint = hint;
	}

	public String getTag() {
		return tag;
	}

	public String getLabel() {
		return label;
	}

	public String getCaption() {
		return caption;
	}

	public String getHint() {
		return hint;
	}
}

package app.model;

/**
 * A revision item of the changes tree with a label, a kind, a caption and a hint.
 */
public abstract class CaptionedChangeItem {
	private final String label;
	private final String kind;
	private final String caption;
	private final String hint;

	protected CaptionedChangeItem(String label, String kind, String caption, String hint) {
		this.label = label;
		this.kind = kind;
		this.caption = caption;
		this.hint = hint;
	}

	public String getLabel() {
		return label;
	}

	public String getKind() {
		return kind;
	}

	public String getCaption() {
		return caption;
	}

	public String getHint() {
		return hint;
	}
}

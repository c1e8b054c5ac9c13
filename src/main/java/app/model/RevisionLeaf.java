package app.model;

/**
 * A revision leaf: its label, kind, caption and hint.
 */
public class RevisionLeaf {
	private final String label;
	private final String kind;
	private final String caption;
	private final String hint;

	public RevisionLeaf(String label, String kind, String caption, String hint) {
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

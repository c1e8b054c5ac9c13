package app.model;

/**
 * A group of deleted changes: its tag, label, caption and hint.
 */
public class DeletedChange {
	private final String tag;
	private final String label;
	private final String caption;
	private final String hint;

	public DeletedChange(String tag, String label, String caption, String hint) {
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

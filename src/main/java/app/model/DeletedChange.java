package app.model;

/**
 * A group of deleted changes: its tag, label, caption and hint.
 */
public class DeletedChange extends TaggedChangeItem {
	public DeletedChange(String tag, String label, String caption, String hint) {
		super(tag, label, caption, hint);
	}
}

package app.model;

/**
 * A deleted file: its tag, label, caption and hint.
 */
public class DeletedFile extends TaggedChangeItem {
	public DeletedFile(String tag, String label, String caption, String hint) {
		super(tag, label, caption, hint);
	}
}

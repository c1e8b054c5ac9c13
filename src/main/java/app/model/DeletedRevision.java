package app.model;

/**
 * A deleted revision: its label, kind, caption and hint.
 */
public class DeletedRevision extends CaptionedChangeItem {
	public DeletedRevision(String label, String kind, String caption, String hint) {
		super(label, kind, caption, hint);
	}
}

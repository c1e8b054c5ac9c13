package app.model;

/**
 * A revision leaf: its label, kind, caption and hint.
 */
public class RevisionLeaf extends CaptionedChangeItem {
	public RevisionLeaf(String label, String kind, String caption, String hint) {
		super(label, kind, caption, hint);
	}
}

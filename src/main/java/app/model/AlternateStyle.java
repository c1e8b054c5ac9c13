package app.model;

/** A table style of the shared document templates. */
public class AlternateStyle extends AbstractStyle {

	public AlternateStyle(String id, String styleId, String name, int revision, boolean deleted, String comment) {
		super(id, styleId, name, revision, deleted, comment);
	}
}

package app.model;

/** A paragraph or character style of the shared document templates. */
public class DefaultStyle extends AbstractStyle {

	public DefaultStyle(String id, String styleId, String name, int revision, boolean deleted, String comment) {
		super(id, styleId, name, revision, deleted, comment);
	}
}

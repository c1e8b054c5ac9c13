package app.editor.ui;

/**
 * The settings a rich text editor is made with: whether it starts with rich (HTML) text.
 */
public class ProjectContext {

	private final boolean richText;

	public ProjectContext() {
		this(true);
	}

	public ProjectContext(boolean richText) {
		this.richText = richText;
	}

	public boolean isRichText() {
		return richText;
	}
}

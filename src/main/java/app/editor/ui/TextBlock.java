package app.editor.ui;

/** The block of text (HTML) that a rich text editor's copy action holds last. */
public class TextBlock {

	private String html;

	public String getHtml() {
		return html;
	}

	public void setHtml(String html) {
		this.html = html;
	}

	public boolean isEmpty() {
		return html == null || html.isEmpty();
	}
}

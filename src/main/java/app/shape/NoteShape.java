package app.shape;

import app.view.DiagramNode;

/**
 * A note shape: a shape that shows a text of its own.
 */
public interface NoteShape extends DiagramNode {

	String getNoteText();

	void setText(String text);

	/** The note's text with its formatting, as HTML. */
	String getHtmlText();

	void setHtmlText(String htmlText);

	default void setHtmlContent(String htmlText) {
		setHtmlText(htmlText);
	}

	String getPlainText();

	void setPlainText(String plainText);

	/** The note's content as HTML, as an import gives it. */
	default void setTypeName(String html) {
		setHtmlText(html);
	}
}

package app.model;

/**
 * A note: its text, both plain and as HTML, and the anchors that tie it to what it tells of.
 */
public interface NoteModel extends Classifier {

    default void setPlainText(String text) {
        setModelPropertyAsString("plainText", text);
    }

    default void setHtmlText(String html) {
        setModelPropertyAsHTMLString("htmlText", html);
    }
}

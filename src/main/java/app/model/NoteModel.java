package app.model;

/**
 * A note: its text, both plain and as HTML.
 */
public interface NoteModel extends ModelElement3 {

    default void setPlainText(String text) {
        setModelPropertyAsString("plainText", text);
    }

    default void setHtmlText(String html) {
        setModelPropertyAsHTMLString("htmlText", html);
    }
}

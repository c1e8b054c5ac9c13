package app.model;

/**
 * A text annotation of a diagram (a text element), as the model hands it out: its text, given
 * plain or as HTML, and its style. Callers set each form under several names.
 */
public interface IdentifiedData extends ModelElement3 {

    String getText();

    void setText(String text);

    default void setPlainText(String text) {
        setText(text);
    }

    /** The text as HTML, or null when it has none. */
    String getHtmlText(boolean option);

    void setRichText(String html);

    default void setHtml(String html) {
        setRichText(html);
    }

    default void setTextFormatted(String html) {
        setRichText(html);
    }

    default String getRawText(boolean option) {
        return getHtmlText(option);
    }

    /** Sets the style of the text, as CSS. */
    void setStyle(String css);

    default String getDocumentation(boolean formatted) {
        return app.docs.DocumentationUtils.getDocumentation(this, formatted);
    }

    default void setHtmlText(String html) {
        setRichText(html);
    }
}

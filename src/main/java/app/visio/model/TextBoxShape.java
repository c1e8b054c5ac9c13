package app.visio.model;

/**
 * Shape titled "TextBox" holding text and content.
 */
public class TextBoxShape extends Shape2 {
    private String text;
    private String content;

    public TextBoxShape() {
        super("TextBox");
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /** The note's text converted to HTML; it stands in the content. */
    public void setHtml(String html) {
        setContent(html);
    }
}

package app.model;

/**
 * The "documentation" property of a model element: its text held twice, as plain text (the
 * property's value) and as HTML. The plain setters write the text, the HTML setters the HTML;
 * an HTML text is kept apart and does not change the plain one.
 */
public class DocumentationProperty extends ModelProperty {

    private String html;

    public DocumentationProperty(ModelPropertyOwner owner) {
        super(owner, "documentation");
    }

    public void setPlainText(String text) {
        setValue(text);
    }

    public void setText(String text) {
        setPlainText(text);
    }

    public void setBody(String text) {
        setPlainText(text);
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public void setHtmlText(String html) {
        setHtml(html);
    }

    public void setHtmlBody(String html) {
        setHtml(html);
    }
}

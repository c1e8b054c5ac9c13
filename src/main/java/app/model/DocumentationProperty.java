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

    /** The plain text. */
    public String read() {
        return getValueAsString();
    }

    public void write(String text) {
        setPlainText(text);
    }

    /**
     * The text as HTML: the stored HTML, else the plain text, which for a rich text editor is put
     * into the body of an HTML page line by line. The repository is the model the text's element
     * links are looked up in; the stored HTML holds them already.
     */
    public String readRendered(boolean rich, ModelRepository2 repository) {
        if (html != null) {
            return html;
        }
        String text = read();
        if (!rich || text == null) {
            return text;
        }
        StringBuilder body = new StringBuilder("<html><head></head><body>");
        String[] lines = text.split("\r?\n", -1);
        for (int i = 0; i < lines.length; i++) {
            body.append(i == 0 ? "" : "<br>").append(lines[i].replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));
        }
        return body.append("</body></html>").toString();
    }

    /** Keeps the HTML text; null clears it. */
    public void store(String html, ModelRepository2 repository) {
        setHtml(html);
    }
}

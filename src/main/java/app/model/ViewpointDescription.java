package app.model;

/**
 * The documentation of a stakeholder: its plain text (the heading the description editor gives)
 * and its HTML text (the body).
 */
public class ViewpointDescription {

    private String plain;
    private String html;

    public ViewpointDescription(String plain, String html) {
        this.plain = plain;
        this.html = html;
    }

    public String getPlain() {
        return plain;
    }

    public String getHeading() {
        return plain;
    }

    public void setHeading(String heading) {
        this.plain = heading;
    }

    public String getHtml() {
        return html;
    }

    public String getBody() {
        return html;
    }

    public void setBody(String body) {
        this.html = body;
    }
}

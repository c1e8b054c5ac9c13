package app.records;

/** A reference's link text and description, as the report shows a link it cannot resolve. */
public class ReferenceValue {

    private final String link;

    private final String description;

    public ReferenceValue(String link, String description) {
        this.link = link;
        this.description = description;
    }

    public String getLink() {
        return link;
    }

    public String getDescription() {
        return description;
    }
}

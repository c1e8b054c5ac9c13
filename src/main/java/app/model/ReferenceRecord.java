package app.model;

/**
 * One reference of a user story as its references table shows it: the id that matches it to its
 * row, the caption, subtitle and description of the row, and its place in the story's order.
 */
public class ReferenceRecord {

    private final Integer id;
    private final String caption;
    private final String subtitle;
    private final String description;
    private final int order;

    public ReferenceRecord(Integer id, String caption, String subtitle, String description, int order) {
        this.id = id;
        this.caption = caption;
        this.subtitle = subtitle;
        this.description = description;
        this.order = order;
    }

    public Integer getId() {
        return id;
    }

    public String getCaption() {
        return caption;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDescription() {
        return description;
    }

    public int getOrder() {
        return order;
    }
}

/*
 * Link between two Element2 ends that also carries a name, label, description, type, ids and an
 * active flag. Setting an end registers this connection on that element: the source end appends it
 * through addGroup and the target end through addLink, so each element can list the connections
 * that start and end at it. setSource and setDestination go through the same registering setters,
 * and subclasses such as Lead build on these ends.
 */
package app.visio.model;

public class Connection2 {
    private String name;
    private String label;
    private String description;
    private String type;

    private Element2 from;
    private Element2 to;
    /**
     * Connections start inactive until setActive(true) is called.
     */
    private boolean active = false;


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Element2 getFrom() {
        return from;
    }

    public void setFrom(Element2 from) {
        this.from = from;
        // A null end is stored without registering anything. Setting a new end does not remove
        // this connection from the previous element's array, and setting the same element twice
        // appends it twice.
        if (from != null) {
            from.addGroup(this);
        }
    }

    public Element2 getTo() {
        return to;
    }

    public void setTo(Element2 to) {
        this.to = to;
        // Mirrors setFrom but appends to the target's links array instead of its groups array.
        if (to != null) {
            to.addLink(this);
        }
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Kept apart from the name fields; setId and getId read and write only this field.
     */
    private String connectionId;
    private String connectionObjectId;

    public void setId(String id) {
        this.connectionId = id;
    }

    public String getId() {
        return connectionId;
    }

    public void setObjectId(String objectId) {
        this.connectionObjectId = objectId;
    }

    public String getObjectId() {
        return connectionObjectId;
    }

    /**
     * The nickname is the label; this class has no separate code field.
     */
    public String getNickname() {
        return getLabel();
    }

    /**
     * Same effect as setFrom, including the registration on the element.
     */
    public void setSource(Element2 source) {
        setFrom(source);
    }

    public void setDestination(Element2 destination) {
        setTo(destination);
    }
}

package app.model14;

/**
 * A glossary term of an imported repository: its id (order), term (name), type (value) and
 * meaning (notes).
 */
public class TaggedValue {

    private int order;
    private String name;
    private String value;
    private String notes;

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }


}

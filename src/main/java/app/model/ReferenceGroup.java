package app.model;

/**
 * One group of referenced elements that the read-only reference panel shows as a row: its id
 * matches a row to a later binding, its value is what the row's value field shows.
 */
public class ReferenceGroup {

    private final Integer id;
    private final Object value;

    public ReferenceGroup(Integer id, Object value) {
        this.id = id;
        this.value = value;
    }

    public Integer getId() {
        return id;
    }

    public Object getValue() {
        return value;
    }
}

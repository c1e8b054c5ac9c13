/*
 * Holds one tag's value and notes as plain strings stored as given; TagValueLoader fills them from
 * the TagValue and Notes columns.
 */
package app.model14;

public class Tag2 {

    private String value;

    private String notes;

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getNotes() {
        return notes;
    }

}

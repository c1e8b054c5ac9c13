package app.model;

/**
 * How shapes came into a document: whether they were selected, and whether the addition was
 * recorded as an edit that can be undone.
 */
public class AddContext {

    private final boolean selected;
    private final boolean recorded;

    public AddContext(boolean selected, boolean recorded) {
        this.selected = selected;
        this.recorded = recorded;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isRecorded() {
        return recorded;
    }
}

package app.markup;

public class FlaggedItem extends BaseProperty {

    /**
     * Defaults to 0, unlike IndexedItem which starts at -1.
     */
    private int index;
    private boolean selected;

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    // What reading the system data sheet found: whether the sheet is there, its index, whether
    // its data was changed (a warning, kept as the selection) and the messages that tell why

    public void setFound(boolean found) {
        setFlag(found);
    }

    public boolean isValid() {
        return getFlag();
    }

    public void setSheetIndex(int index) {
        setIndex(index);
    }

    public void setWarning(boolean warning) {
        setSelected(warning);
    }

    /** Adds a line to the message, which is kept as the label. */
    public void addMessage(String message) {
        setLabel(getLabel() == null ? message : getLabel() + "\n" + message);
    }

    public String getMessage() {
        return getLabel();
    }
}

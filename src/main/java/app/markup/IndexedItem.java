package app.markup;

public class IndexedItem extends BaseProperty {

    /**
     * -1 marks an item whose index was never set.
     */
    private int index = -1;

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    /** The value a sheet's reading gave, kept as the label. */
    public void setValue(String value) {
        setLabel(value);
    }

    public String getValue() {
        return getLabel();
    }

    /** Whether the sheet was found but gave no value. */
    public void setFlagged(boolean flagged) {
        setFlag(flagged);
    }

    public boolean isFlagged() {
        return getFlag();
    }

    /** Whether the section found its sheet, whose rows it applies as changes. */
    public boolean hasChanges() {
        return isFlagged();
    }
}

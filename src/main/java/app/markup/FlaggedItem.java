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
}

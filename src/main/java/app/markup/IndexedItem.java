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
}

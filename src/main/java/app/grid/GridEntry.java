package app.grid;

import app.model.GridItem;

/**
 * One entry of a grid model: the item it shows.
 */
public class GridEntry {

    private final GridItem item;

    public GridEntry(GridItem item) {
        this.item = item;
    }

    public GridItem getItem() {
        return item;
    }
}

package app.shapes;

import app.view.DiagramNode;

/**
 * A diagram node showing a list of rows (items), each with its own height and visibility.
 */
public interface ItemContainer extends DiagramNode {

    ItemRow[] getItems();

    void addItem(ItemRow row);
}

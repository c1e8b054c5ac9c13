package app.shapes;

import app.view.DiagramNode;

/**
 * A diagram node holding named items, each a name with a value.
 */
public interface NamedItemContainer extends DiagramNode {

    NamedItem[] getItems();

    NamedItem getItemById(String id);

    /** Adds the item; notify tells whether the node is told of the change. */
    void addItem(NamedItem item, boolean notify);
}

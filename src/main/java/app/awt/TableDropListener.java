package app.awt;

import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDropEvent;

/**
 * Hands a drop on the use case table to its drop handler, which moves the dragged use cases to the
 * row dropped on.
 */
class TableDropListener extends DropTargetAdapter {

    final TableDropHandler owner;

    TableDropListener(TableDropHandler owner) {
        this.owner = owner;
    }

    public void drop(DropTargetDropEvent event) {
        owner.handleDrop(event);
    }
}

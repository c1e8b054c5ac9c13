package teamwork.ui;

import teamwork.changes.MoveItem;

/**
 * Reads, for the change tree's label of a move made on the local side, the id (the key) and the
 * name of the parent it was moved to. An empty key is the top level.
 */
class MoveParentAccessor {

    String getKey(MoveItem item) {
        return item.getNewParentId();
    }

    String getLabel(MoveItem item) {
        return item.getNewParentName();
    }
}

package teamwork.ui;

import teamwork.changes.MoveRefItem;

/**
 * Reads, for the change tree's label of a move made on the server side, the id (the key) and the
 * name of the parent it was moved to. An empty key is the top level.
 */
class MoveRefParentAccessor {

    String getKey(MoveRefItem item) {
        return item.getNewParentId();
    }

    String getLabel(MoveRefItem item) {
        return item.getNewParentName();
    }
}

package teamwork.ui;

import teamwork.changes.MoveItem;

/**
 * Reads, for the change tree's label of a move made on the local side, the id (the key) and the
 * name of the parent it was moved from (the place the move starts, shown first). An empty key
 * is the top level.
 */
class MoveTargetAccessor extends MoveParentAccessor {

    @Override
    String getKey(MoveItem item) {
        return item.getOldParentId();
    }

    @Override
    String getLabel(MoveItem item) {
        return item.getOldParentName();
    }
}

package teamwork.ui;

import teamwork.changes.MoveRefItem;

/**
 * Reads, for the change tree's label of a move made on the server side, the id (the key) and the
 * name of the parent it was moved from (shown first). An empty key is the top level.
 */
class MoveRefTargetAccessor extends MoveRefParentAccessor {

    @Override
    String getKey(MoveRefItem item) {
        return item.getOldParentId();
    }

    @Override
    String getLabel(MoveRefItem item) {
        return item.getOldParentName();
    }
}

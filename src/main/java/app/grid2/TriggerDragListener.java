package app.grid2;

import java.awt.dnd.DragSourceAdapter;
import java.awt.dnd.DragSourceDropEvent;

/**
 * Resets the drag state of the trigger pane when a drag ends
 */
class TriggerDragListener extends DragSourceAdapter {
    final TriggerPane owner;
    TriggerDragListener(TriggerPane owner)
    {
        this.owner = owner;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void dragDropEnd(DragSourceDropEvent dsde) {
        // A finished drag resets the pane's static hit flag and its drop index, whether the drop
        // succeeded or not.
        TriggerPane.forceHit = false;
        owner.clearSelection();
    }
}

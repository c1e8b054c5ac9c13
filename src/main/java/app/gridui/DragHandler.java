package app.gridui;

import java.awt.dnd.DragSourceAdapter;
import java.awt.dnd.DragSourceDropEvent;

/**
 * Ends a drag of a new card from the panel's tool strip: the tool goes back to the default one.
 */
class DragHandler extends DragSourceAdapter {
    private final CrcCardDiagramPanel owner;

    DragHandler(CrcCardDiagramPanel owner) {
        this.owner = owner;
    }

    public void dragDropEnd(DragSourceDropEvent event) {
        owner.resetTool();
    }
}

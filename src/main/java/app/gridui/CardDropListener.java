package app.gridui;

import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;

import v.ra.CardDragGestureListener;

/**
 * Takes a new card dragged from the tool strip (CardDragGestureListener) onto the canvas: the card
 * is added where it is dropped, when the diagram can be edited.
 */
class CardDropListener extends DropTargetAdapter {
    private final CrcCardDiagramPanel owner;

    CardDropListener(CrcCardDiagramPanel owner) {
        this.owner = owner;
    }

    public void dragEnter(DropTargetDragEvent event) {
        if (!event.isDataFlavorSupported(DataFlavor.stringFlavor)) {
            event.rejectDrag();
        }
    }

    public void drop(DropTargetDropEvent event) {
        try {
            if (event.isDataFlavorSupported(DataFlavor.stringFlavor) && owner.getSelection().canEdit()
                    && CardDragGestureListener.CARD.equals(event.getTransferable().getTransferData(DataFlavor.stringFlavor))) {
                event.acceptDrop(DnDConstants.ACTION_LINK);
                Point p = event.getLocation();
                owner.addCardAt(p.x, p.y);
                event.dropComplete(true);
                return;
            }
        } catch (Exception e) {
            app.util.Logger.error(e);
        }
        event.rejectDrop();
    }
}

package v.ra;

import java.awt.datatransfer.StringSelection;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;

/**
 * Starts dragging a new card from the card tool; the drop target of the CRC card diagram panel
 * adds the card where it lands.
 */
public class CardDragGestureListener implements DragGestureListener {

    /** What a dragged new card carries. */
    public static final String CARD = "CRCCard";

    public void dragGestureRecognized(DragGestureEvent event) {
        event.startDrag(DragSource.DefaultCopyDrop, new StringSelection(CARD));
    }
}

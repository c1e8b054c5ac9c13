package app.gridui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Drags a card's row up or down among the rows of its kind (GridTable.moveRowUp, moveRowDown);
 * at the release the card saves the new order to its element.
 */
class GridDragHandler extends MouseAdapter {
    private final CardPanel card;
    private int draggedRow = -1;
    private boolean moved;

    GridDragHandler(CardPanel card) {
        this.card = card;
    }

    public void mousePressed(MouseEvent e) {
        GridTable table = card.getTable();
        draggedRow = table.isEditing() ? -1 : table.rowAtPoint(e.getPoint());
        moved = false;
    }

    public void mouseDragged(MouseEvent e) {
        GridTable table = card.getTable();
        int target = table.rowAtPoint(e.getPoint());
        if (draggedRow < 0 || target < 0 || target == draggedRow || !card.getBindings().canEdit()) {
            return;
        }
        if (target < draggedRow && table.canMoveUp(draggedRow)) {
            table.moveRowUp(draggedRow--);
            moved = true;
        } else if (target > draggedRow && table.canMoveDown(draggedRow)) {
            table.moveRowDown(draggedRow++);
            moved = true;
        }
    }

    public void mouseReleased(MouseEvent e) {
        if (moved) {
            card.saveIfModified();
        }
        draggedRow = -1;
        moved = false;
    }
}

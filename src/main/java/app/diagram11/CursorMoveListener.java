/*
 * Updates the display's cursor on each mouse move: a hand over the message bounds, or over the
 * link bounds while a status action exists, and the default cursor otherwise.
 */
package app.diagram11;

import java.awt.Cursor;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CursorMoveListener extends MouseAdapter
{
    final BadgeDisplay display;
    
    CursorMoveListener(final BadgeDisplay display) {
        super();
        this.display = display;
    }
	
	@Override
    public void mouseMoved(final MouseEvent mouseEvent) {
        // hand cursor (12) over the close or action area, default cursor elsewhere
        int n2 = 0;
        final Rectangle closeBounds = display.getMessageBounds();
        if (closeBounds != null && closeBounds.contains(mouseEvent.getPoint())) {
            n2 = 12;
        } else if (display.getStatusAction() != null) {
            final Rectangle actionBounds = display.getLinkBounds();
            if (actionBounds != null && actionBounds.contains(mouseEvent.getPoint())) {
                n2 = 12;
            }
        }
        // 0 is Cursor.DEFAULT_CURSOR and 12 is Cursor.HAND_CURSOR; the cursor is set on every
        // move, even when unchanged.
        display.setCursor(Cursor.getPredefinedCursor(n2));
    }
}

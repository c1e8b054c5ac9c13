/*
 * Handles clicks on the badge display. A click inside the message bounds unlocks the
 * EventDispatcher. Otherwise, while a status action exists, a click inside the link bounds clears
 * the status and then executes that action; these hit areas match CursorMoveListener.
 */
package app.diagram11;

import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import app.events2.EventDispatcher;
import app.events2.Token;

class IconClickListener extends MouseAdapter
{
    final BadgeDisplay display;
    
    IconClickListener(final BadgeDisplay display) {
        super();
        this.display = display;
    }
	
	@Override
    public void mouseClicked(final MouseEvent mouseEvent) {
        final Rectangle closeBounds = display.getMessageBounds();
        if (closeBounds != null && closeBounds.contains(mouseEvent.getPoint())) {
            EventDispatcher.begin().unlock();
        } else {
            final Token action = display.getStatusAction();
            if (action != null) {
                final Rectangle actionBounds = display.getLinkBounds();
                if (actionBounds != null && actionBounds.contains(mouseEvent.getPoint())) {
                    // The status is cleared before execute, so it is already gone when the action
                    // runs, even if the action throws.
                    display.clearStatus();
                    action.execute();
                }
            }
        }
    }
}

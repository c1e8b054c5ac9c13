/*
 * Sends drags on a class figure to its drag handling only when the figure's element may be edited.
 * Plain mouse moves go to the figure's cursor update.
 */
package app.ui.handlers2;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import app.access.AccessControl;

class MouseMotionHandler extends MouseMotionAdapter {
    final ClassFigure owner;

    MouseMotionHandler(ClassFigure classFigure) {
        owner = classFigure;
    }

    @Override
    public void mouseDragged(MouseEvent mouseEvent) {
        // The edit permission is checked once, on the first drag event after a press.
        if (!owner.pressed) {
            owner.pressed = true;
            // The result is kept in pressedHandle, so later drags in the same gesture reuse it
            // instead of checking again.
            owner.pressedHandle = AccessControl.canEdit(owner.element);
        }
        if (owner.pressedHandle)
            owner.handleDrag(mouseEvent);
    }

    @Override
    public void mouseMoved(MouseEvent mouseEvent) {
        owner.updateHoverCursor(mouseEvent);
    }
}

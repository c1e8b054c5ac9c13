/*
 * Turns Ctrl plus the mouse wheel into font size changes, routed through the shared ActionRouter.
 */
package app.editor2;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import app.actions.ActionRouter;

class CtrlWheelZoom implements MouseWheelListener {
    final ConversationEditor editor;

    CtrlWheelZoom(ConversationEditor editor) {
        this.editor = editor;
    }

    @Override
    public void mouseWheelMoved(final MouseWheelEvent mouseWheelEvent) {
        if (mouseWheelEvent.isControlDown()) {
            final int wheelRotation = mouseWheelEvent.getWheelRotation();
            // Negative rotation grows the font and positive rotation shrinks it; zero rotation
            // does nothing, and so does any wheel event without Ctrl.
            if (wheelRotation < 0) {
                ActionRouter.getInstance().invoke("fontSizeGrow");
            } else if (wheelRotation > 0) {
                ActionRouter.getInstance().invoke("fontSizeShrink");
            }
        }
    }
}

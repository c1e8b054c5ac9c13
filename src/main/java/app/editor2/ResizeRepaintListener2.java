/*
 * Repaints the whole scroll pane when the watched component is resized, so the viewport's
 * full-width selection bands are redrawn at the new width; show, hide and move events are ignored.
 */
package app.editor2;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

class ResizeRepaintListener2 implements ComponentListener {
    final ConversationEditor editor;

    ResizeRepaintListener2(ConversationEditor editor) {
        this.editor = editor;
    }

    @Override
    public void componentShown(final ComponentEvent componentEvent) {
    }

    @Override
    public void componentResized(final ComponentEvent componentEvent) {
        editor.scrollPane.repaint();
    }

    @Override
    public void componentMoved(final ComponentEvent componentEvent) {
    }

    @Override
    public void componentHidden(final ComponentEvent componentEvent) {
    }
}

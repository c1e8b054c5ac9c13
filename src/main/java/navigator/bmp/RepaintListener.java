/*
 * Repaints the preview on every element change in the observed document, except while a navigator
 * drag is under way.
 */
package navigator.bmp;

import app.elements.ChangeAdapter;
import app.elements.ElementEvent;

class RepaintListener extends ChangeAdapter {

    final NavigatorPanel panel;

    RepaintListener(NavigatorPanel panel) {
        this.panel = panel;
    }

    public void onChange(ElementEvent e) {
        if (!panel.mouseDispatcher.isDragging()) panel.preview.repaint();
    }

}

/*
 * Re-evaluates whether the working-area checkbox is enabled whenever an item is added to or
 * changed in the observed document.
 */
package navigator.bmp;

import app.elements.ChangeAdapter;
import app.elements.ElementEvent;

class OverlayListener extends ChangeAdapter {

    final NavigatorPanel panel;

    OverlayListener(NavigatorPanel panel) {
        this.panel = panel;
    }

    public void onItemAdded(ElementEvent e) {
        panel.updateWorkingAreaBox(e.getDocument());
    }

    public void onItemChanged(ElementEvent e) {
        panel.updateWorkingAreaBox(e.getDocument());
    }

}

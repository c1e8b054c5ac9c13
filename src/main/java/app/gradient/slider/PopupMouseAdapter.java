/*
 * Shows the stop popup menu at the mouse position on the slider when a press or release is the
 * popup trigger.
 */
package app.gradient.slider;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PopupMouseAdapter extends MouseAdapter {

    final GradientSlider owner;
    final StopPopupMenu menu;

    PopupMouseAdapter(GradientSlider owner, StopPopupMenu menu) {
        this.owner = owner;
        this.menu = menu;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        maybeShowPopup(e);
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        maybeShowPopup(e);
    }

    /**
     * Both press and release are checked because the platform decides which of the two counts as
     * the popup trigger.
     */
    private void maybeShowPopup(MouseEvent e) {
        if (e.isPopupTrigger()) {
            menu.show(owner, e.getX(), e.getY());
        }
    }
}

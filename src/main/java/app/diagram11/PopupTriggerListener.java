/*
 * Mouse listener that shows the dash manager's popup menu where a popup-trigger event occurs.
 */
package app.diagram11;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PopupTriggerListener extends MouseAdapter {
    final DashMenuManager manager;

    PopupTriggerListener(DashMenuManager manager) {
        this.manager = manager;
    }

    /**
     * Press and release are both checked because platforms differ on which of the two events
     * reports the popup trigger.
     */
    @Override
    public void mousePressed(MouseEvent e) {
        showPopupIfTriggered(e);
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        showPopupIfTriggered(e);
    }

    private void showPopupIfTriggered(MouseEvent mouseEvent) {
        if (mouseEvent.isPopupTrigger()) {
            // Nothing is shown while any other ribbon task is selected.
            if (manager.ribbon.getSelectedTask() == manager.dashTask) {
                // only apply on the dash task
                manager.popupMenu.show(mouseEvent.getComponent(), mouseEvent.getX(), mouseEvent.getY());
            }
        }
    }
}

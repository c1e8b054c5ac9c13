/*
 * Opens the panel's context menu when a popup trigger occurs. It checks both press and release,
 * because platforms raise the trigger on either one. A press that lands outside the table itself
 * first clears the table selection.
 */
package app.classifier.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class TablePopupListener extends MouseAdapter {
    final TransitPanel panel;

    TablePopupListener(TransitPanel panel) {
        this.panel = panel;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        if (e.getSource() != panel.table) {
            panel.table.clearSelection();
        }
        handlePopup(e);
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        handlePopup(e);
    }

    private void handlePopup(MouseEvent e) {
        if (e.isPopupTrigger()) {
            panel.showPopup(e.getComponent(), e.getPoint());
        }
    }
}

/*
 * Forwards both mouse press and release to MergeTablePanel.showPopupMenu, because platforms differ
 * on which of the two is the popup trigger.
 */
package app.conflict;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PopupMouseAdapter2 extends MouseAdapter {
    final MergeTablePanel panel;

    PopupMouseAdapter2(MergeTablePanel panel) {
        this.panel = panel;
    }

    public void mousePressed(MouseEvent e) {
        panel.showPopupMenu(e);
    }

    public void mouseReleased(MouseEvent e) {
        this.panel.showPopupMenu(e);
    }
}

/*
 * Mouse listener for the revision history panel that passes both press and release events to
 * showPopupMenu.
 */
package app.branch;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ContextMenuMouseAdapter extends MouseAdapter {

    final RevisionHistoryPanel dialog;

    ContextMenuMouseAdapter(RevisionHistoryPanel dialog) {
        this.dialog = dialog;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        dialog.showPopupMenu(e);
    }

    /**
     * Release is forwarded as well as press, since some platforms signal the popup trigger on
     * press and others on release.
     */
    @Override
    public void mouseReleased(MouseEvent e) {
        dialog.showPopupMenu(e);
    }

}

/*
 * Mouse handling for the pane. A press clears the selection, and a press or release that is the
 * platform's popup trigger opens the context menu for pane.currentObject, or for null when that is
 * not a FileNode.
 */
package app.browser;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import app.bug.FileNode;

class PaneMouseHandler2 extends MouseAdapter {
    final BrowserPane pane;

    PaneMouseHandler2(BrowserPane browser) {
        this.pane = browser;
    }

    @Override
    public void mousePressed(MouseEvent event) {
        pane.clearSelection();
        showPopupIfTriggered(event);
    }

    @Override
    public void mouseReleased(MouseEvent event) {
        showPopupIfTriggered(event);
    }

    /**
     * Called on both press and release because platforms differ on which of the two reports
     * isPopupTrigger.
     */
    private void showPopupIfTriggered(MouseEvent event) {
        if (event.isPopupTrigger()) {
            FileNode node = null;
            if (pane.currentObject instanceof FileNode)
                node = (FileNode) pane.currentObject;
            pane.showContextMenu(node, event);
        }
    }
}

/*
 * Drag feedback for the pane. Each dragOver selects the component under the pointer and refuses
 * the drag while that component is a FileEntryView. Enter, exit, action change and drop do nothing
 * here, so the selection left by the last dragOver stays.
 */
package app.browser;

import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;

class PaneDropTargetListener implements DropTargetListener {
    final BrowserPane pane;

    PaneDropTargetListener(BrowserPane browser) {
        this.pane = browser;
    }

    public void dropActionChanged(DropTargetDragEvent event) {
    }

    public void drop(DropTargetDropEvent event) {
    }

    public void dragOver(DropTargetDragEvent event) {
        pane
                .selectComponent(
                        pane.itemAt(event.getLocation()),
                        false, true);
        if (pane.selectedComponent() instanceof FileEntryView) {
            event.rejectDrag();
        }
    }

    public void dragExit(DropTargetEvent event) {
    }

    public void dragEnter(DropTargetDragEvent event) {
    }
}

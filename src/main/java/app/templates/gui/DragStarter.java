/*
 * Starts a copy drag when a drag gesture is recognized on the template list, packing the selected
 * template's lock flag, id and title with the host's selection and selection root into a
 * DragTransferable.
 */
package app.templates.gui;

import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;

import app.editor.DragTransferable;

class DragStarter implements DragGestureListener {
    final TemplateListPanel panel;

    DragStarter(TemplateListPanel panel) {
        this.panel = panel;
    }


    @Override
    public void dragGestureRecognized(DragGestureEvent e) {
        final TemplateItem item = (TemplateItem) this.panel.list.getSelectedValue();
        // With nothing selected the gesture is ignored and no drag starts.
        if (item != null) {
            final DragTransferable dragInfo = new DragTransferable(item.isLocked(), item.getId(), item.getTitle(), this.panel.host.getSelection(), this.panel.host.getSelectionRoot());
            e.startDrag(DragSource.DefaultCopyDrop, dragInfo, new DragEndListener(this));
        }
    }
}

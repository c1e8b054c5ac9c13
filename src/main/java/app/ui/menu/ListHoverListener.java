/*
 * In tooltip mode, makes the attribute list's selection follow the mouse pointer.
 */
package app.ui.menu;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JList;

class ListHoverListener extends MouseMotionAdapter {
    final AttributeListPanel owner;

    ListHoverListener(AttributeListPanel panel) {
        this.owner = panel;
    }

    @Override
    public void mouseMoved(MouseEvent event) {
        JList jList = this.owner.getList();
        // locationToIndex returns the nearest row, even below the last one, and gives -1 only when
        // the list is empty.
        int index = jList.locationToIndex(event.getPoint());
        if (index < 0) {
            jList.clearSelection();
        } else {
            jList.setSelectedIndex(index);
        }
    }
}

/*
 * Mouse handling shared by the classifier table and its scroll pane: a press outside the table
 * clears the selection, a popup trigger opens the context menu, and a left double-click opens the
 * selected row's specification.
 */
package app.classifier.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class PopupMouseAdapter extends MouseAdapter {
    final ClassifierPanel owner;

    PopupMouseAdapter(ClassifierPanel classifierpanel) {
        owner = classifierpanel;
    }

    @Override
    public void mousePressed(MouseEvent mouseevent) {
        if(!owner.table.equals(mouseevent.getSource()))
            owner.table.clearSelection();
        // Popup triggers arrive on press on some platforms and on release on others, so both
        // handlers check for them.
        if(mouseevent.isPopupTrigger()) {
            if(owner.table.isEditing())
                owner.table.getCellEditor().stopCellEditing();
            owner.showPopupMenu(mouseevent);
        }
    }

    @Override
    public void mouseReleased(MouseEvent mouseevent) {
        if(mouseevent.isPopupTrigger())
            owner.showPopupMenu(mouseevent);
    }

    @Override
    public void mouseClicked(MouseEvent mouseevent) {
        if(SwingUtilities.isLeftMouseButton(mouseevent) && mouseevent.getClickCount() > 1)
            owner.openSelectedSpec();
    }
}

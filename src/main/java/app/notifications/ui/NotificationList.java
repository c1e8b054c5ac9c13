/*
 * JList for NotificationPanel2 whose tooltips come from its cell renderer. For the cell under the
 * mouse, it configures the shared NotificationCellRenderer with that element and sizes it to the
 * cell bounds. It then lays the renderer out and asks for the tooltip of whichever child label
 * lies under the point.
 */
package app.notifications.ui;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JList;
import javax.swing.ListModel;

import app.notify.SelritiaPanel;

class NotificationList extends JList {

    final NotificationPanel2 owner;

    NotificationList(NotificationPanel2 owner, ListModel model) {
        super(model);
        this.owner = owner;
    }

    @Override
    public String getToolTipText(MouseEvent event) {
        String tooltip = null;
        Point p = event.getPoint();
        int index = SelritiaPanel.indexAt(this, p);
        // A negative index means no cell lies under the point, and null is returned so no tooltip
        // shows.
        if (index >= 0) {
            // Assumes the renderer is a NotificationCellRenderer; any other renderer throws
            // ClassCastException.
            NotificationCellRenderer renderer = (NotificationCellRenderer) getCellRenderer();
            Object element = getModel().getElementAt(index);
            // Configured as unselected and unfocused because only label placement matters here.
            // validate after setSize runs doLayout, so the time label's bounds match the hovered
            // cell.
            renderer.getListCellRendererComponent(this, element, index, false, false);
            Rectangle bounds = getCellBounds(index, index);
            renderer.setSize(bounds.width, bounds.height);
            renderer.invalidate();
            renderer.validate();
            // Moves the point into cell coordinates before the renderer lookup; the renderer's child
            // bounds are in cell coordinates.
            p.translate(-bounds.x, -bounds.y);
            tooltip = renderer.getTooltipAt(p);
        }
        return tooltip;
    }
}

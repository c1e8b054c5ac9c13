/*
 * On each mouse release over the list, fires the panel's ATTRIBUTE_SELECTED event with the
 * currently selected attribute.
 */
package app.ui.menu;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ListClickListener extends MouseAdapter {
    final AttributeListPanel owner;

    ListClickListener(AttributeListPanel panel) {
        this.owner = panel;
    }

    @Override
    public void mouseReleased(MouseEvent event) {
        // Because the old value is null, the event fires even when the same attribute is chosen
        // again; the new value is null for the empty row.
        this.owner.firePropertyChange(
                AttributeListPanel.ATTRIBUTE_SELECTED,
                null,
                this.owner.getSelectedAttribute()
        );
    }
}

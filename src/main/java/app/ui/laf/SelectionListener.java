/*
 * PopupSubmenu.addItem attaches one of these to each item's model. When an item becomes selected,
 * it becomes the shown item.
 */
package app.ui.laf;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class SelectionListener implements ChangeListener {

    final DelegatingMenuItem item;
    final PopupSubmenu owner;

    SelectionListener(PopupSubmenu owner, DelegatingMenuItem item) {
        this.owner = owner;
        this.item = item;
    }

    public void stateChanged(ChangeEvent e) {
        // The change is skipped while the host's tool is open and when the item is already shown.
        if (item.isSelected() && !owner.getHost().isToolOpen()
                && owner.getSelectedItem() != item)
            owner.selectItem(item);
    }
}

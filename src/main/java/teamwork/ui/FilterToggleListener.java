/*
 * Rebuilds the owner's whole change tree on every item state change, whether selecting or
 * deselecting.
 */
package teamwork.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/* package */class FilterToggleListener implements ItemListener {
    final ChangeTreePanel owner;

    FilterToggleListener(ChangeTreePanel owner) {
        this.owner = owner;
    }

    public void itemStateChanged(ItemEvent event) {
        this.owner.rebuildTree();
    }
}

/*
 * Re-runs applyMode whenever the mode combo fires an item event, so the lists and enabled states
 * follow the chosen mode.
 */
package app.ui.menu;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class RefreshItemListener implements ItemListener {
    final MemberVisibilityDialog owner;
    RefreshItemListener(final MemberVisibilityDialog owner) {
        this.owner = owner;
    }
    @Override
    public void itemStateChanged(ItemEvent e) {
        owner.applyMode();
    }
}

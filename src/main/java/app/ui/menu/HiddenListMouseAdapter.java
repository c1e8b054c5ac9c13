/*
 * A left-button double-click on the hidden list moves its selected items into the member list; the
 * null check ignores double-clicks that leave nothing selected.
 */
package app.ui.menu;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class HiddenListMouseAdapter extends MouseAdapter {
    final MemberVisibilityDialog owner;
    HiddenListMouseAdapter(final MemberVisibilityDialog owner) {
        this.owner = owner;
    }
    @Override
    public void mouseClicked(MouseEvent e) {
        if (SwingUtilities.isLeftMouseButton(e) && e.getClickCount() > 1 && owner.hiddenList.getSelectedValue() != null) {
            owner.moveHiddenSelected();
        }
    }
}

/*
 * A left-button double-click on the member list moves its selected items into the hidden list; the
 * null check ignores double-clicks that leave nothing selected.
 */
package app.ui.menu;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class MemberListMouseAdapter extends MouseAdapter {
    final MemberVisibilityDialog owner;
    MemberListMouseAdapter(final MemberVisibilityDialog owner) {
        this.owner = owner;
    }
    @Override
    public void mouseClicked(MouseEvent e) {
        if (SwingUtilities.isLeftMouseButton(e) && e.getClickCount() > 1 && owner.memberList.getSelectedValue() != null) {
            owner.moveMemberSelected();
        }
    }
}

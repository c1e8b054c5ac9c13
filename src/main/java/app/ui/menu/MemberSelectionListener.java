/*
 * Keeps the ">" button's enabled state in step with the member list, enabling it only while
 * something there is selected.
 */
package app.ui.menu;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class MemberSelectionListener implements ListSelectionListener {
    final MemberVisibilityDialog owner;
    MemberSelectionListener(final MemberVisibilityDialog owner) {
        this.owner = owner;
    }
    @Override
    public void valueChanged(ListSelectionEvent e) {
        owner.updateMemberButton();
    }
}

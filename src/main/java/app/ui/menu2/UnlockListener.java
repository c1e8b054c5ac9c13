/*
 * Menu action for Unlock, shown while the diagram is locked; it asks the diagram to unlock,
 * parented to the invoker's root window.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class UnlockListener implements ActionListener {
    final DiagramPopupMenu3 owner;

    UnlockListener(DiagramPopupMenu3 owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent arg0) {
        owner.element.unlock(SwingUtilities.getRoot(owner.getInvoker()));
    }
}

/*
 * Menu action that asks the menu's diagram to configure its lock, giving the root window of the
 * menu's invoker as the parent component.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class ConfigureLockListener implements ActionListener {
    final DiagramPopupMenu3 owner;

    ConfigureLockListener(DiagramPopupMenu3 owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent arg0) {
        owner.element.configureLock(SwingUtilities.getRoot(owner.getInvoker()));
    }
}

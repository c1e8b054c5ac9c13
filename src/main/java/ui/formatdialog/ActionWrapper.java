/*
 * Swing action that a dialog panel creates under a tooltip name; it forwards every event unchanged
 * to the wrapped listener.
 */
package ui.formatdialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;

/**
 * Forwards the action to the wrapped listener.
 */
class ActionWrapper extends AbstractAction {

    final ActionListener listener;
    final DialogPanel owner;
    ActionWrapper(DialogPanel owner, String name, ActionListener listener) {
        // The name becomes the action's NAME value; DialogPanel then sets the tooltip and icon.
        super(name);
        this.owner = owner;
        this.listener = listener;
    }
    public void actionPerformed(ActionEvent e) {
        this.listener.actionPerformed(e);
    }
}

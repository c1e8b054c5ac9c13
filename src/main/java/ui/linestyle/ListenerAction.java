/*
 * Adapts a plain ActionListener into a named Swing Action, so toolbar buttons and popup entries
 * can carry a label, tooltip, icon and mnemonic, while each click is passed unchanged to the
 * listener.
 */
package ui.linestyle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;

// Action that forwards to a plain ActionListener.
class ListenerAction extends AbstractAction {

    final LineStyleToolBar toolBar;
    final ActionListener listener;

    ListenerAction(LineStyleToolBar toolBar,
                   String name,
                   ActionListener listener) {
        super(name);
        this.toolBar = toolBar;
        this.listener = listener;
    }

    @Override public void actionPerformed(ActionEvent e) {
        listener.actionPerformed(e);
    }
}

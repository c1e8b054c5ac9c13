/*
 * Swing Action shown under the given name; when it fires it hands the event to the wrapped
 * ActionListener.
 */
package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;

class ListenerAction extends AbstractAction {
    final ActionListener callback;
    final RepositoryNodeActions actions;

    ListenerAction(RepositoryNodeActions actions, String name, ActionListener callback) {
        super(name);
        this.actions = actions;
        this.callback = callback;
    }

    public void actionPerformed(ActionEvent actionevent) {
        callback.actionPerformed(actionevent);
    }
}

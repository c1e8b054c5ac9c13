/*
 * Turns a titled ActionListener into a Swing Action for the repository tree's menu, forwarding
 * each event unchanged to that listener.
 */
package app.svn.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;

class ActionWrapper extends AbstractAction {
    final ActionListener listener;
    final SvnTreeProvider provider;

    ActionWrapper(SvnTreeProvider provider, String title, ActionListener listener) {
        super(title);
        this.provider = provider;
        this.listener = listener;
    }
    public void actionPerformed(ActionEvent event) {
        listener.actionPerformed(event);
    }
}

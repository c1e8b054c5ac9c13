package app.galriza;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A click on the expand/collapse split button runs its current action.
 */
class ForwardingActionListener implements ActionListener {

    final NavigatorToolBar owner;

    ForwardingActionListener(NavigatorToolBar owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.currentAction.actionPerformed(e);
    }
}

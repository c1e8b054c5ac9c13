package app.galriza;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The refresh button refreshes the navigator.
 */
class ExecuteActionListener implements ActionListener {

    final NavigatorToolBar owner;

    ExecuteActionListener(NavigatorToolBar owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.refresh();
    }
}

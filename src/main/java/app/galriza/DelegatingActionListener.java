package app.galriza;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A click on the view button runs the current view action.
 */
class DelegatingActionListener implements ActionListener {

    final NavigatorToolBar owner;

    DelegatingActionListener(NavigatorToolBar owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.currentViewAction.actionPerformed(e);
    }
}

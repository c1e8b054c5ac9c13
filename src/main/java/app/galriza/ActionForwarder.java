/*
 * Forwards every action event to the navigator tool bar's navigateUp, without passing on the event
 * itself.
 */
package app.galriza;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionForwarder implements ActionListener {
    final NavigatorToolBar toolBar;

    ActionForwarder(NavigatorToolBar toolBar) {
        this.toolBar = toolBar;
    }

    public void actionPerformed(ActionEvent e) {
        this.toolBar.navigateUp();
    }
}

/*
 * Forwards every action event to the navigator tool bar's navigateDown; the event itself is not
 * passed on or inspected.
 */
package app.galriza;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionForwarder2 implements ActionListener {
    final NavigatorToolBar toolBar;

    ActionForwarder2(NavigatorToolBar toolBar) {
        this.toolBar = toolBar;
    }

    public void actionPerformed(ActionEvent e) {
        this.toolBar.navigateDown();
    }
}

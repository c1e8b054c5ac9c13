/*
 * Hands every action event unchanged to the navigator tool bar's performClick, which decides what
 * the event does.
 */
package app.galriza;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionForwarder4 implements ActionListener {
    final NavigatorToolBar toolBar;

    ActionForwarder4(NavigatorToolBar toolBar) {
        this.toolBar = toolBar;
    }

    public void actionPerformed(ActionEvent ev) {
        toolBar.performClick(ev);
    }
}

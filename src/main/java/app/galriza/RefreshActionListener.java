/*
 * Asks the navigator tool bar to refresh on every action event, ignoring the event's contents.
 */
package app.galriza;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshActionListener implements ActionListener {
    final NavigatorToolBar toolBar;

    RefreshActionListener(NavigatorToolBar toolBar) {
        this.toolBar = toolBar;
    }

    public void actionPerformed(ActionEvent event) {
        toolBar.refresh();
    }
}

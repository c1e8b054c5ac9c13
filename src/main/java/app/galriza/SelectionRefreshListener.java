/*
 * Asks the navigator tool bar to update its state on every tree selection change, without reading
 * the event.
 */
package app.galriza;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

class SelectionRefreshListener implements TreeSelectionListener {
    final NavigatorToolBar toolBar;

    SelectionRefreshListener(NavigatorToolBar toolBar) {
        this.toolBar = toolBar;
    }

    public void valueChanged(TreeSelectionEvent evt) {
        toolBar.updateState();

    }
}

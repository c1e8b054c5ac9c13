package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * {@code ActionListener} that collapses all nodes of the model tree via
 * {@code TreeContextMenu2.collapseAll()}.
 *
 */
class PaneCloseListener implements ActionListener {
    /**
     * Back-reference to the owning {@code TreeContextMenu2}, used to call
     * {@code collapseAll()}.
     */
    final TreeContextMenu2 pane;

    /**
     * The menu is kept so that each click collapses its current tree.
     */
    PaneCloseListener(TreeContextMenu2 pane) {
        this.pane = pane;
    }

    /**
     * Calls {@code collapseAll()} on the owning {@code TreeContextMenu2}.
     *
     * @param e the {@code ActionEvent} triggered by the action
     */
    public void actionPerformed(ActionEvent e) {
        // Collapses every node, not just the selected one.
        pane.collapseAll();
    }
}

package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * {@code ActionListener} that expands all nodes of the model tree via
 * {@code TreeContextMenu2.expandAll()}.
 *
 */
class PaneRefreshListener implements ActionListener {
    /**
     * Back-reference to the owning {@code TreeContextMenu2}, used to call
     * {@code expandAll()}.
     */
    final TreeContextMenu2 pane;

    /**
     * The menu is kept so that each click expands its current tree.
     */
    PaneRefreshListener(TreeContextMenu2 pane) {
        this.pane = pane;
    }

    /**
     * Calls {@code expandAll()} on the owning {@code TreeContextMenu2}.
     *
     * @param e the {@code ActionEvent} triggered by the action
     */
    public void actionPerformed(ActionEvent e) {
        // Expands every node, not just the selected one.
        pane.expandAll();
    }
}

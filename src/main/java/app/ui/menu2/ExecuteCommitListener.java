package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * {@code ActionListener} that passes the model tree to the tree controller's
 * {@code commit} operation.
 *
 */
class ExecuteCommitListener implements ActionListener {
    /**
     * Back-reference to the owning {@code TreeContextMenu2}, used to reach the
     * model tree and its controller.
     */
    final TreeContextMenu2 pane;

    /**
     * The menu is kept so that the tree and controller are read at click time.
     */
    ExecuteCommitListener(TreeContextMenu2 pane) {
        this.pane = pane;
    }

    /**
     * Calls the controller's {@code commit} operation with the model tree.
     *
     * @param e the {@code ActionEvent} triggered by the menu item click
     */
    public void actionPerformed(ActionEvent e) {
        // The whole tree is passed, not the selected node; the controller decides what to commit.
        pane.tree.getController().commit(pane.tree);
    }
}

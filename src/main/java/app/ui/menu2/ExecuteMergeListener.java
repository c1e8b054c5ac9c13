package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * {@code ActionListener} that passes the model tree to the tree controller's
 * {@code merge} operation.
 *
 */
class ExecuteMergeListener implements ActionListener {
    /**
     * Back-reference to the owning {@code TreeContextMenu2}, used to reach the
     * model tree and its controller.
     */
    final TreeContextMenu2 pane;

    /**
     * The menu is kept so that the tree and controller are read at click time.
     */
    ExecuteMergeListener(TreeContextMenu2 pane) {
        this.pane = pane;
    }

    /**
     * Calls the controller's {@code merge} operation with the model tree.
     *
     * @param e the {@code ActionEvent} triggered by the menu item click
     */
    public void actionPerformed(ActionEvent e) {
        // The whole tree is passed; the controller decides what to merge.
        pane.tree.getController().merge(pane.tree);
    }
}

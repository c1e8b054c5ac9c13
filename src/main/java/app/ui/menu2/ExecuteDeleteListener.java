package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.model.ModelElement3;

/**
 * {@code ActionListener} that calls the tree controller's {@code delete}
 * operation with a {@code null} element.
 *
 */
class ExecuteDeleteListener implements ActionListener {
    /**
     * Back-reference to the owning {@code TreeContextMenu2}, used to reach the
     * model tree's controller.
     */
    final TreeContextMenu2 pane;

    /**
     * The menu is kept so that the controller is read at click time.
     */
    ExecuteDeleteListener(TreeContextMenu2 pane) {
        this.pane = pane;
    }

    /**
     * Calls the controller's {@code delete} operation with {@code null}.
     *
     * @param e the {@code ActionEvent} triggered by the menu item click
     */
    public void actionPerformed(ActionEvent e) {
        // The element is always null; the cast picks the ModelElement3 overload of delete.
        pane.tree.getController().delete((ModelElement3)null);
    }
}

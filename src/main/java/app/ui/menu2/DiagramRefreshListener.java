package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * {@code ActionListener} that delegates to
 * {@code TreeContextMenu2.refreshSelection()}.
 *
 */
class DiagramRefreshListener implements ActionListener {
    /**
     * Back-reference to the owning {@code TreeContextMenu2}, used to call
     * {@code refreshSelection()}.
     */
    final TreeContextMenu2 pane;

    /**
     * The menu is kept so that each click refreshes its current selection.
     */
    DiagramRefreshListener(TreeContextMenu2 pane) {
        this.pane = pane;
    }

    /**
     * Calls {@code refreshSelection()} on the owning {@code TreeContextMenu2}.
     *
     * @param e the {@code ActionEvent} triggered by the action
     */
    public void actionPerformed(ActionEvent e) {
        // Acts on the selection at click time, not at construction.
        pane.refreshSelection();
    }
}

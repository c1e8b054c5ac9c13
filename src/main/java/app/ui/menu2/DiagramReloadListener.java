package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * {@code ActionListener} that delegates to
 * {@code TreeContextMenu2.refreshSelection()}.
 *
 */
class DiagramReloadListener implements ActionListener {
    /**
     * Back-reference to the owning {@code TreeContextMenu2}, used to call
     * {@code refreshSelection()}.
     */
    final TreeContextMenu2 pane;

    /**
     * The menu is kept so that each click reloads its current selection.
     */
    DiagramReloadListener(TreeContextMenu2 pane) {
        this.pane = pane;
    }

    /**
     * Calls {@code refreshSelection()} on the owning {@code TreeContextMenu2}.
     *
     * @param e the {@code ActionEvent} triggered by the menu item click
     */
    public void actionPerformed(ActionEvent e) {
        // Does the same as DiagramRefreshListener and acts on the selection at click time.
        pane.refreshSelection();
    }
}

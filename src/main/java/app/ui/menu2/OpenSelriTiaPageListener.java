package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.dependents.ExplorerEvents;

/**
 * {@code ActionListener} that asks the presenter of {@code ExplorerEvents} to
 * show its page.
 *
 */
class OpenSelriTiaPageListener implements ActionListener {
    /**
     * Back-reference to the owning {@code TreeContextMenu2}.
     */
    final TreeContextMenu2 pane;

    /**
     * The menu is stored but actionPerformed does not use it.
     */
    OpenSelriTiaPageListener(TreeContextMenu2 pane) {
        this.pane = pane;
    }

    /**
     * Calls {@code showPage()} on the presenter of the
     * {@code ExplorerEvents} instance.
     *
     * @param e the {@code ActionEvent} triggered by the menu item click
     */
    public void actionPerformed(ActionEvent e) {
        // Goes through the ExplorerEvents singleton and its presenter, independent of the tree or
        // selection.
        ExplorerEvents.getInstance().getPresenter().showPage();
    }
}

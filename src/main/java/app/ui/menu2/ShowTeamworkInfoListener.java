package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.format.panel.NicknameDialogs;
import app.model.ModelRepository2;

/**
 * {@code ActionListener} that opens {@code NicknameDialogs} for its
 * {@code ModelRepository2} over the popup invoker.
 *
 */
class ShowTeamworkInfoListener implements ActionListener {
    /**
     * The {@code ModelRepository2} whose id is passed to the dialog.
     */
    final ModelRepository2 info;
    final TreeContextMenu2 pane;

    /**
     * Each menu item gets its own listener bound to one repository, so the id is fixed when the
     * listener is built.
     */
    ShowTeamworkInfoListener(TreeContextMenu2 pane, ModelRepository2 info) {
        this.pane = pane;
        this.info = info;
    }

    /**
     * Calls {@code NicknameDialogs.show()} with the popup invoker, the id of
     * {@code info} and the project of the tree controller.
     *
     * @param e the {@code ActionEvent} triggered by the menu item click
     */
    public void actionPerformed(ActionEvent e) {
        // The invoker is read at click time and used as the dialog parent. The project comes from
        // the controller at that moment, not from info.
        NicknameDialogs.show(pane.getInvoker(), info.getId(), pane.tree.getController().getProject());
    }
}

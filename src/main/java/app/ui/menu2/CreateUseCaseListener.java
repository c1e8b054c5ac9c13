package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * {@code ActionListener} that calls {@code TreeContextMenu2.createDiagramOfType()}
 * with the type {@code "UseCase"}.
 *
 */
class CreateUseCaseListener implements ActionListener {
    /**
     * Back-reference to the owning {@code TreeContextMenu2}, used to delegate
     * to {@code createDiagramOfType()}.
     */
    final TreeContextMenu2 pane;

    /**
     * One listener exists per diagram type; the type string is fixed in actionPerformed.
     */
    CreateUseCaseListener(TreeContextMenu2 pane) {
        this.pane = pane;
    }

    /**
     * Calls {@code pane.createDiagramOfType("UseCase")}.
     *
     * @param e the {@code ActionEvent} triggered by the menu item click
     */
    public void actionPerformed(ActionEvent e) {
        // The key "UseCase" has no space, unlike the label "Use Case"; it must match
        // createDiagramOfType.
        pane.createDiagramOfType("UseCase");
    }
}

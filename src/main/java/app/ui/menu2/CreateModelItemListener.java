package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * {@code ActionListener} that calls {@code TreeContextMenu2.createDiagramOfType()}
 * with the type {@code "Model"}.
 *
 */
class CreateModelItemListener implements ActionListener {
    /**
     * Back-reference to the owning {@code TreeContextMenu2}, used to delegate
     * to {@code createDiagramOfType()}.
     */
    final TreeContextMenu2 pane;

    /**
     * This is a second listener with the same action as CreateModelListener.
     */
    CreateModelItemListener(TreeContextMenu2 pane) {
        this.pane = pane;
    }

    /**
     * Calls {@code pane.createDiagramOfType("Model")}.
     *
     * @param e the {@code ActionEvent} triggered by the menu item click
     */
    public void actionPerformed(ActionEvent e) {
        // The key "Model" must match a type that createDiagramOfType accepts.
        pane.createDiagramOfType("Model");
    }
}

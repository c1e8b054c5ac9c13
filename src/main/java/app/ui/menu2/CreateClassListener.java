package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * {@code ActionListener} that calls {@code TreeContextMenu2.createDiagramOfType()}
 * with the type {@code "Class"}.
 *
 */
class CreateClassListener implements ActionListener {
    /**
     * Back-reference to the owning {@code TreeContextMenu2}, used to delegate
     * to {@code createDiagramOfType()}.
     */
    final TreeContextMenu2 pane;

    /**
     * One listener exists per diagram type; the type string is fixed in actionPerformed.
     */
    CreateClassListener(TreeContextMenu2 pane) {
        this.pane = pane;
    }

    /**
     * Calls {@code pane.createDiagramOfType("Class")}.
     *
     * @param e the {@code ActionEvent} triggered by the menu item click
     */
    public void actionPerformed(ActionEvent e) {
        // The key "Class" must match a type that createDiagramOfType accepts.
        pane.createDiagramOfType("Class");
    }
}

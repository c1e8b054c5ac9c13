package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * {@code ActionListener} that calls {@code showDiagramView()} on its
 * {@code DiagramCreationMenu2}.
 *
 */
class ModelTreeActionListener implements ActionListener {
    /**
     * The owning {@code DiagramCreationMenu2}.
     */
    final DiagramCreationMenu2 owner;

    /**
     * The owner is kept so the view is shown on the menu that built this listener.
     */
    ModelTreeActionListener(DiagramCreationMenu2 owner) {
        this.owner = owner;
    }

    /**
     * Calls {@code showDiagramView()} on the owning {@code DiagramCreationMenu2}.
     *
     * @param e the {@code ActionEvent} triggered by the action
     */
    public void actionPerformed(ActionEvent e) {
        // Delegates fully to the owner; the event itself is not used.
        owner.showDiagramView();
    }
}

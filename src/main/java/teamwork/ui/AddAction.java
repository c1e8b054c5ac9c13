package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Implement the selection of the projects in the repository to be imported
 */
class AddAction implements ActionListener {
    final ProjectManagerDialog panel;

    AddAction(ProjectManagerDialog r) {
        panel = r;
    }

    /**
     * The add button imports the tree selection.
     */
    public void actionPerformed(ActionEvent e) {
        panel.importSelected();
    }
}

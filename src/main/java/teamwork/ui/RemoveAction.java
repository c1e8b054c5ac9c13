package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Implement the action to remove selected projects from the imported project list
 */
class RemoveAction implements ActionListener {
    final ProjectManagerDialog panel;

    RemoveAction(ProjectManagerDialog r) {
        panel = r;
    }

    /**
     * The remove button removes the selected projects.
     */
    public void actionPerformed(ActionEvent e) {
        panel.removeSelectedProjects();
    }
}

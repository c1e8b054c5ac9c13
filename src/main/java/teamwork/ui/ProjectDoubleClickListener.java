package teamwork.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Implement the double click event for the project list
 */
class ProjectDoubleClickListener extends MouseAdapter {

    final ProjectManagerDialog panel;

    ProjectDoubleClickListener(ProjectManagerDialog r) {
        panel = r;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        // A double click on a project starts renaming it.
        if (e.getClickCount() == 2) {
            panel.renameSelected();
        }
    }
}

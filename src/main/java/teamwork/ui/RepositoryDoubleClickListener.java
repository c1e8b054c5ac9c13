package teamwork.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Implement the double click action from the repo list
 */
class RepositoryDoubleClickListener extends MouseAdapter {
    final ProjectManagerDialog panel;

    RepositoryDoubleClickListener(ProjectManagerDialog r) {
        panel = r;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        // A double click on a repository imports the current selection.
        if (e.getClickCount() == 2) {
            panel.importSelected();
        }
    }
}

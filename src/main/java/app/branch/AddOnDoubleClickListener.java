/*
 * Mouse listener on the repository tree that adds the tree's selected items to the project list on
 * a double click.
 */
package app.branch;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class AddOnDoubleClickListener extends MouseAdapter {
    final ProjectManagerDialog dialog;

    AddOnDoubleClickListener(ProjectManagerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        // Only a count of exactly two matches, so single and triple clicks add nothing.
        if (e.getClickCount() == 2) {
            dialog.addSelectedProjects();
        }
    }
}

/*
 * Mouse listener on the project list that starts a rename of the selected project when the click
 * count is exactly two.
 */
package app.branch;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class RenameOnDoubleClickListener extends MouseAdapter {
    final ProjectManagerDialog dialog;

    RenameOnDoubleClickListener(ProjectManagerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        if (e.getClickCount() == 2) {
            dialog.renameSelectedProject();
        }
    }
}

/*
 * Forwards every action event to the owning ManagePerspectivesDialog's removeSelected method.
 */
package app.perspective;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowPreviewListener implements ActionListener {
    final ManagePerspectivesDialog owner;

    ShowPreviewListener(ManagePerspectivesDialog owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        owner.removeSelected();
    }
}

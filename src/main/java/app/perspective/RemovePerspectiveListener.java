/*
 * Forwards every action event to the owning ManagePerspectivesDialog's applyAndClose method.
 */
package app.perspective;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RemovePerspectiveListener implements ActionListener {
    final ManagePerspectivesDialog owner;

    RemovePerspectiveListener(ManagePerspectivesDialog owner)
    {
        this.owner = owner;
    }
    
    @Override
    public void actionPerformed(ActionEvent e)
    {
        owner.applyAndClose();
    }
}

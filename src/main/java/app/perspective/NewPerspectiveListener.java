package app.perspective;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Button handler that only delegates to the dialog's apply step.
 */
class NewPerspectiveListener implements ActionListener {
    final ManagePerspectivesDialog owner;

    NewPerspectiveListener(ManagePerspectivesDialog owner)
    {
        this.owner = owner;
    }
    
    @Override
    public void actionPerformed(ActionEvent e)
    {
        owner.apply();
    }
}

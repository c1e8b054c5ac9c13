package app.perspective;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Button handler that delegates to the dialog's cancel-and-close step.
 */
class MoveDownListener implements ActionListener {
    final ManagePerspectivesDialog owner;

    MoveDownListener(ManagePerspectivesDialog owner)
    {
        this.owner = owner;
    }
    
    @Override
    public void actionPerformed(ActionEvent e)
    {
        owner.cancelAndClose();
    }
}

package app.perspective;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Button handler that delegates to the dialog's revert step.
 */
class MoveUpListener implements ActionListener {
    final ManagePerspectivesDialog owner;

    MoveUpListener(ManagePerspectivesDialog owner)
    {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        owner.revert();
    }
}

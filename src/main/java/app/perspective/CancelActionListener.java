/*
 * Closes the owning PerspectiveDialog by forwarding every action event to its onClose, which
 * disposes the dialog.
 */
package app.perspective;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelActionListener implements ActionListener {
    final PerspectiveDialog owner;

    CancelActionListener(PerspectiveDialog owner)
    {
        this.owner = owner;
    }
    
    @Override
    public void actionPerformed(ActionEvent e)
    {
        owner.onClose();
    }

}

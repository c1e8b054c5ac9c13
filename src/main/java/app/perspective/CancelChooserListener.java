/*
 * Cancels the perspective chooser by forwarding every action event to its onCancel, which clears
 * the selection and closes the dialog.
 */
package app.perspective;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelChooserListener implements ActionListener {
    final PerspectiveChooser owner;

    CancelChooserListener(PerspectiveChooser owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        owner.onCancel();
    }
}

/*
 * Forwards a click on the create project dialog's Cancel button to onCancel on the dialog it was
 * built with.
 */
package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelActionListener5 implements ActionListener
{
    final CreateProjectDialog dialog;

    CancelActionListener5(CreateProjectDialog owner)
    {
        this.dialog = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        dialog.onCancel();
    }
}

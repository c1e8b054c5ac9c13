/*
 * Forwards a click on the create project dialog's OK button to its onOk, which validates before
 * closing.
 */
package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkActionListener4 implements ActionListener
{
    final CreateProjectDialog dialog;

    OkActionListener4(CreateProjectDialog owner)
    {
        this.dialog = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        dialog.onOk();
    }
}

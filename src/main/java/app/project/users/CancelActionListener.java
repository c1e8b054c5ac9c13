/*
 * Routes the Cancel action to onCancel, which records CANCEL_OPTION as the dialog result and then
 * closes the dialog.
 */
package app.project.users;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelActionListener
    implements ActionListener
{
    final ProjectUsersDialog owner;

    CancelActionListener( ProjectUsersDialog owner )
    {
        this.owner = owner;
    }

    public void actionPerformed( ActionEvent e )
    {
        owner.onCancel();
    }
}

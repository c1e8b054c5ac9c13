/*
 * Button handler that moves the selected project users back to the users list through the dialog's
 * removeUsers.
 */
package app.project.users;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RemoveActionListener
    implements ActionListener
{
    final ProjectUsersDialog owner;

    RemoveActionListener( ProjectUsersDialog owner )
    {
        this.owner = owner;
    }

    public void actionPerformed( ActionEvent e )
    {
        owner.removeUsers();
    }
}

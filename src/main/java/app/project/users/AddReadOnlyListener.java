/*
 * Button handler that, on each action, moves the selected users into the project with "Read
 * project" on and "Update project" off.
 */
package app.project.users;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddReadOnlyListener
    implements ActionListener
{
    final ProjectUsersDialog owner;

    AddReadOnlyListener( ProjectUsersDialog owner )
    {
        this.owner = owner;
    }

    public void actionPerformed( ActionEvent e )
    {
        owner.addUsers( false );
    }
}

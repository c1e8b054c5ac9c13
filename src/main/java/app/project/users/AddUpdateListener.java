/*
 * Button handler that moves the selected users into the project with both "Read project" and
 * "Update project" turned on.
 */
package app.project.users;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddUpdateListener
    implements ActionListener
{
    final ProjectUsersDialog owner;

    AddUpdateListener( ProjectUsersDialog owner )
    {
        this.owner = owner;
    }

    public void actionPerformed( ActionEvent e )
    {
        owner.addUsers( true );
    }
}

package app.project.users;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A double click on a user row adds the selected users to the project with read-only rights, as the
 * "Add as Read Only" button does.
 */
class UsersMouseListener
    extends MouseAdapter
{
    final ProjectUsersDialog owner;

    UsersMouseListener( ProjectUsersDialog owner )
    {
        this.owner = owner;
    }

    public void mouseClicked( MouseEvent e )
    {
        if ( e.getClickCount() == 2 && owner.usersTable.getSelectedRowCount() > 0 )
        {
            owner.addUsers( false );
        }
    }
}

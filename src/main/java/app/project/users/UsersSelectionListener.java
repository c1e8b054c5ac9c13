/*
 * Enables or disables both Add buttons after each selection change by calling the dialog's
 * updateAddButtons.
 */
package app.project.users;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class UsersSelectionListener
    implements ListSelectionListener
{
    final ProjectUsersDialog owner;

    UsersSelectionListener( ProjectUsersDialog owner )
    {
        this.owner = owner;
    }

    public void valueChanged( ListSelectionEvent e )
    {
        owner.updateAddButtons();
    }
}

/*
 * Keeps the Remove button in step with the project-users table: each selection change makes the
 * dialog recheck whether any row is selected.
 */
package app.project.users;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ProjectUsersSelectionListener
    implements ListSelectionListener
{
    final ProjectUsersDialog owner;

    ProjectUsersSelectionListener( ProjectUsersDialog owner )
    {
        this.owner = owner;
    }

    public void valueChanged( ListSelectionEvent e )
    {
        owner.updateRemoveButton();
    }
}

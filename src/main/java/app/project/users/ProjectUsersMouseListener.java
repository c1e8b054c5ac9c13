package app.project.users;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A double click on a project user's name moves the selected project users back to the users list,
 * as the "Remove" button does. The permission column keeps its clicks for its editor.
 */
class ProjectUsersMouseListener
    extends MouseAdapter
{
    final ProjectUsersDialog owner;

    ProjectUsersMouseListener( ProjectUsersDialog owner )
    {
        this.owner = owner;
    }

    public void mouseClicked( MouseEvent e )
    {
        int column = owner.projectUsersTable.convertColumnIndexToModel(
            owner.projectUsersTable.columnAtPoint( e.getPoint() ) );
        if ( e.getClickCount() == 2 && column == 0 && owner.projectUsersTable.getSelectedRowCount() > 0 )
        {
            owner.removeUsers();
        }
    }
}

/*
 * Project-users table whose tooltips come from the dialog, which returns the hovered user's name
 * over model column 0 and nothing elsewhere.
 */
package app.project.users;

import java.awt.event.MouseEvent;

import javax.swing.table.TableModel;

import app.table.ObjectTable;

class ProjectUsersTable
    extends ObjectTable
{
    final ProjectUsersDialog owner;

    ProjectUsersTable( ProjectUsersDialog owner, TableModel tableModel )
    {
        super( tableModel );
        this.owner = owner;
    }

    public String getToolTipText( MouseEvent e )
    {
        return this.owner.getProjectUserTooltip( e );
    }
}

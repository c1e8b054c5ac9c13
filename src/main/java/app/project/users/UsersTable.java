/*
 * Users table whose tooltip for each pointer position comes from the dialog's getUserTooltip,
 * which gives the hovered cell's value.
 */
package app.project.users;

import java.awt.event.MouseEvent;

import javax.swing.table.TableModel;

import app.table.ObjectTable;

class UsersTable
    extends ObjectTable
{
    final ProjectUsersDialog owner;

    UsersTable( ProjectUsersDialog owner, TableModel tableModel )
    {
        super( tableModel );
        this.owner = owner;
    }

    public String getToolTipText( MouseEvent e )
    {
        return owner.getUserTooltip( e );
    }
}

/*
 * Routes the OK action to the dialog's onOk, which each concrete ProjectUsersDialog subclass must
 * implement.
 */
package app.project.users;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkActionListener
    implements ActionListener
{
    final ProjectUsersDialog owner;

    OkActionListener( ProjectUsersDialog owner )
    {
        this.owner = owner;
    }

    public void actionPerformed( ActionEvent e )
    {
        owner.onOk();
    }
}

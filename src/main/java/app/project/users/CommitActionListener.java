/*
 * Action listener that calls createStatusBar on its AddProjectDialog owner each time the action
 * fires, such as a button press.
 */
package app.project.users;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CommitActionListener
    implements ActionListener
{
    final AddProjectDialog owner;

    CommitActionListener( AddProjectDialog owner )
    {
        this.owner = owner;
    }

    public void actionPerformed( ActionEvent e )
    {
        owner.createStatusBar();
    }
}

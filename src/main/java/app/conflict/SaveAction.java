/*
 * Button listener that calls revert on the conflict action panel for every action event it
 * receives.
 */
package app.conflict;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveAction implements ActionListener
{
    final ConflictActionPanel view;

    SaveAction( ConflictActionPanel view )
    {
        this.view = view;
    }

    public void actionPerformed( ActionEvent e )
    {
        view.revert();
    }
}

/*
 * Button listener that calls overwrite on the conflict action panel for every action event it
 * receives.
 */
package app.conflict;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshAction implements ActionListener
{
    final ConflictActionPanel panel;


    RefreshAction( ConflictActionPanel panel )
    {
        this.panel = panel;
    }


    public void actionPerformed( ActionEvent e )
    {
        panel.overwrite();
    }
}

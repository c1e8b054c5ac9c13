/*
 * Button listener that calls reset on the conflict action panel for every action event, ignoring
 * the event details.
 */
package app.conflict;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelAction implements ActionListener
{
    final ConflictActionPanel panel;


    CancelAction( ConflictActionPanel panel )
    {
        this.panel = panel;
    }


    public void actionPerformed( ActionEvent e )
    {
        panel.reset();
    }
}

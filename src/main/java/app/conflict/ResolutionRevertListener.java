/*
 * Forwards a button press to the owning ResolutionPanel's revert method; it keeps no state besides
 * that panel reference.
 */
package app.conflict;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResolutionRevertListener implements ActionListener
{
    final ResolutionPanel     panel;

    ResolutionRevertListener( ResolutionPanel panel)
    {
        this.panel = panel;
    }

    public void actionPerformed( ActionEvent e)
    {
        this.panel.revert();
    }
}

/*
 * Forwards a button press to the owning ResolutionPanel's package-level overwrite method; it keeps
 * no other state than that panel.
 */
package app.conflict;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResolutionOverwriteListener implements ActionListener
{
    final ResolutionPanel    panel;

    ResolutionOverwriteListener( ResolutionPanel panel)
    {
        this.panel = panel;
    }

    public void actionPerformed( ActionEvent e)
    {
        this.panel.overwrite();
    }
}

/*
 * Forwards a button press to the owning ResolutionPanel's merge method; it keeps no state besides
 * that panel reference.
 */
package app.conflict;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResolutionMergeListener implements ActionListener
{
    final ResolutionPanel    panel;

    ResolutionMergeListener( ResolutionPanel panel)
    {
        this.panel = panel;
    }

    public void actionPerformed( ActionEvent e)
    {
        this.panel.merge();
    }
}

/*
 * Timer callback that performs its panel's pending sync once the debounce delay has elapsed.
 */
package app.conflict;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SyncTimerListener implements ActionListener
{
    final DiagramScrollPanel panel;


    SyncTimerListener( DiagramScrollPanel panel )
    {
        this.panel = panel;
    }


    public void actionPerformed( ActionEvent arg0 )
    {
        panel.runSync();
    }
}

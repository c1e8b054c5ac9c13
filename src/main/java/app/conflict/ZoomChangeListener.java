package app.conflict;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Schedules a sync whenever the zoom of the diagram changes.
 */
class ZoomChangeListener implements PropertyChangeListener
{
    final DiagramScrollPanel panel;


    ZoomChangeListener( DiagramScrollPanel panel )
    {
        this.panel = panel;
    }


    public void propertyChange( PropertyChangeEvent arg0 )
    {
        // indicate change; the sync itself is delayed by a timer
        panel.scheduleSync();
    }
}

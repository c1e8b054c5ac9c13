/*
 * Scroll bar listener that asks its panel to schedule a linked-panel sync on each adjustment,
 * except while the panel is itself applying a sync.
 */
package app.conflict;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

class ScrollSyncListener implements AdjustmentListener
{
    final DiagramScrollPanel panel;
    private final boolean    vertical;


    public ScrollSyncListener( DiagramScrollPanel panel, boolean vertical )
    {
        this.panel = panel;
        this.vertical = vertical;
    }


    public void adjustmentValueChanged( AdjustmentEvent e )
    {
        // ignore nested event
        if( panel.scrolling )
        {
            return;
        }

        panel.scheduleSync();
    }
}

/*
 * Removes one region, chosen by the index it captured when the popup menu was built. The index is
 * up to date because the menu is rebuilt on each popup.
 */
package app.demo2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

 class RemoveRegionListener implements ActionListener
{
    final int pos;
    final RegionStackFrame frame;

    RemoveRegionListener(RegionStackFrame frame, int pos)
    {
        this.frame = frame;
        this.pos = pos;
    }

    public void actionPerformed(ActionEvent e)
    {
        frame.removeRegion(pos);
    }
}

/*
 * Handles the "Add Region" popup item by calling addRegion on the frame it was built with.
 */
package app.demo2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

 class AddRegionListener implements ActionListener
{
    final RegionStackFrame frame;

    AddRegionListener(RegionStackFrame frame)
    {
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent e)
    {
        frame.addRegion();

    }
}

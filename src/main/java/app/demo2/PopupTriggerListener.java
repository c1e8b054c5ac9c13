/*
 * Opens the frame's popup menu on a right-click or other popup gesture.
 */
package app.demo2;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

 class PopupTriggerListener extends MouseAdapter
{

    final RegionStackFrame frame;

    PopupTriggerListener(final RegionStackFrame panel)
    {
        this.frame = panel;
    }

    /**
     * Both press and release are checked because the popup trigger flag is set on press on some
     * platforms and on release on others.
     */
    public void mousePressed(MouseEvent e)
    {
        if (e.isPopupTrigger())
        {
            frame.showPopupMenu(e);
        }
    }

    public void mouseReleased(MouseEvent e)
    {
        if (e.isPopupTrigger())
        {
            frame.showPopupMenu(e);
        }
    }}

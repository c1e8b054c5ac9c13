/*
 * Commits the popup's current list selection to its SelectionListener whenever a mouse button is
 * released over the list, unless items is null.
 */
package app.diagram5;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseReleaseHandler extends MouseAdapter
{
    final AutoCompletePopup owner;

    MouseReleaseHandler(AutoCompletePopup owner)
    {
        this.owner = owner;
    }

    public void mouseReleased(MouseEvent e)
    {
        if (owner.items != null)
        {
            owner.commitSelection();
        }
    }
}

/*
 * Hides the panel's description area while the pointer is over the watched component and shows it
 * again on leaving, recording the name column's width first; clicks and presses do nothing.
 */
package app.propertyeditor;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.table.TableColumn;

class MouseHandler implements MouseListener
{
    final PropertyPanel owner;

    MouseHandler(PropertyPanel panel)
    {
        this.owner = panel;
    }

    public void mouseClicked(MouseEvent e)
    {
    }

    public void mousePressed(MouseEvent e)
    {
    }

    public void mouseReleased(MouseEvent e)
    {
    }

    public void mouseEntered(MouseEvent e)
    {
        PropertyPanel.setShowDescription(owner, false);
    }

    public void mouseExited(MouseEvent e)
    {
        // Column 0 is the name column, and its width is stored in the panel before the description
        // comes back.
        TableColumn nameColumn = owner.table.getColumnModel().getColumn(0);
        if (nameColumn != null)
        {
            owner.nameColumnWidth = nameColumn.getWidth();
        }
        PropertyPanel.setShowDescription(owner, true);
    }
}

/*
 * Forwards a press of the "..." button in ShapeFormatCellEditor to its editColor method, which may
 * open a colour dialog.
 */
package app.table.cell;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditorButtonListener implements ActionListener
{
    final ShapeFormatCellEditor owner;

    EditorButtonListener(ShapeFormatCellEditor owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        this.owner.editColor();
    }
}

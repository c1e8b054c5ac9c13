/*
 * Stops editing on its BooleanCellEditorBase on any action, or when focus moves to another
 * component; gaining focus does nothing.
 */
package app.table.cell;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class StopEditingOnFocusOrAction implements ActionListener, FocusListener
{
    final BooleanCellEditorBase owner;

    StopEditingOnFocusOrAction(BooleanCellEditorBase owner)
    {
        super();

        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        this.owner.stopCellEditing();
    }

    public void focusGained(FocusEvent e)
    {
    }

    public void focusLost(FocusEvent e)
    {
        // A null opposite component, as when focus goes to a window outside the application,
        // leaves editing open.
        if (e.getOppositeComponent() != null)
            this.owner.stopCellEditing();
    }

}

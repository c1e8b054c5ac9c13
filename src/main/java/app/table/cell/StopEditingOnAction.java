/*
 * Stops editing on the owning BooleanCellEditorBase whenever the component it is attached to fires
 * an action, such as the combo box committing a choice.
 */
package app.table.cell;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StopEditingOnAction implements ActionListener
{
    final BooleanCellEditorBase owner;

    StopEditingOnAction(BooleanCellEditorBase owner)
    {
        super();

        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        this.owner.stopCellEditing();
    }

}

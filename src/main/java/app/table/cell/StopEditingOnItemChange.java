/*
 * Stops editing on its BooleanCellEditorBase on every item event, so selecting an entry in the
 * combo box commits it at once; deselection events call it as well.
 */
package app.table.cell;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class StopEditingOnItemChange implements ItemListener
{
    final BooleanCellEditorBase owner;

    StopEditingOnItemChange(BooleanCellEditorBase owner)
    {
        super();

        this.owner = owner;
    }

    public void itemStateChanged(ItemEvent e)
    {
        this.owner.stopCellEditing();
    }
}

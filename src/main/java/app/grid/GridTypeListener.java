/*
 * Marks the grid dialog as changed on every item event from the grid type combo.
 */
package app.grid;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class GridTypeListener implements ItemListener
{
final GridDialog dialog;

GridTypeListener(GridDialog dialog)
    {
    this.dialog = dialog;
    }

public void itemStateChanged(ItemEvent event)
    {
    dialog.onChange();
    }
}

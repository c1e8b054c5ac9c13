/*
 * Marks the grid dialog as changed on every item event from the grid unit combo.
 */
package app.grid;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class GridUnitListener implements ItemListener
{
final GridDialog dialog;

GridUnitListener(GridDialog dialog)
    {
    this.dialog = dialog;
    }

public void itemStateChanged(ItemEvent event)
    {
    dialog.onChange();
    }
}

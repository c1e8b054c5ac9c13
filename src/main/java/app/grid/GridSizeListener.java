/*
 * Marks the grid dialog as changed whenever the size spinner model's value changes.
 */
package app.grid;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class GridSizeListener implements ChangeListener
{
final GridDialog dialog;

GridSizeListener(GridDialog dialog)
    {
    this.dialog = dialog;
    }

public void stateChanged(ChangeEvent event)
    {
    dialog.onChange();
    }
}

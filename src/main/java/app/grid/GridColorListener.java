/*
 * Marks the grid dialog as changed on both color events from the color panel, so picking a color
 * and adjusting one both count as an edit.
 */
package app.grid;

import app.ui.colorpicker.ColorEvent;
import app.ui.colorpicker.ColorListener;

class GridColorListener implements ColorListener
{
final GridDialog dialog;

GridColorListener(GridDialog dialog)
    {
    this.dialog = dialog;
    }

public void colorSelected(ColorEvent event)
    {
    dialog.onChange();
    }

public void colorChanged(ColorEvent event)
    {
    dialog.onChange();
    }
}

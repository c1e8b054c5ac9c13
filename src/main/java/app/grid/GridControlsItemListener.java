/*
 * Reruns the grid controls' enable check on every type combo change, so type 0 disables the size,
 * unit and color controls.
 */
package app.grid;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class GridControlsItemListener implements ItemListener
{
final GridControls panel;

GridControlsItemListener(GridControls panel)
    {
    this.panel = panel;
    }

public void itemStateChanged(ItemEvent event)
    {
    panel.updateEnabled();
    }
}

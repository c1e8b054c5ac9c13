/*
 * Forwards a Cancel button press to the grid dialog's reject, which clears its accepted flag and
 * closes it.
 */
package app.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GridCancelListener implements ActionListener
{
final GridDialog dialog;

GridCancelListener(GridDialog dialog)
    {
    this.dialog = dialog;
    }

public void actionPerformed(ActionEvent event)
    {
    dialog.reject();
    }
}

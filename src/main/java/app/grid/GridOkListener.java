/*
 * Forwards an OK button press to the grid dialog's accept, which sets its accepted flag and closes
 * it.
 */
package app.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GridOkListener implements ActionListener
{
final GridDialog dialog;

GridOkListener(GridDialog dialog)
    {
    this.dialog = dialog;
    }

public void actionPerformed(ActionEvent event)
    {
    dialog.accept();
    }
}

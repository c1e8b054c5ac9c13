/*
 * Hides the path combo's drop-down list when its editor text field loses focus; gaining focus does
 * nothing.
 */
package app.calvaro;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class ImportFocusListener implements FocusListener
{
    final ImportArchiDialog dialog;

    ImportFocusListener(ImportArchiDialog importArchiDialog)
    {
        dialog = importArchiDialog;
    }

    public void focusGained(FocusEvent e)
    {
    }

    public void focusLost(FocusEvent e)
    {
        // Close the popup
        dialog.pathCombo.hidePopup();
    }
}

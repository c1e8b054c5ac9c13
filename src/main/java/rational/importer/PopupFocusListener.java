/*
 * Closes the path box's drop-down list when its editor loses focus, so the list is not left open
 * over other controls.
 */
package rational.importer;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class PopupFocusListener implements FocusListener
{

    PopupFocusListener(RationalImportDialog dialog)
    {
        this.dialog = dialog;
    }

    public void focusGained(FocusEvent focusevent)
    {
    }

    public void focusLost(FocusEvent focusevent)
    {
        dialog.pathBox.hidePopup();
    }

    final RationalImportDialog dialog;
}

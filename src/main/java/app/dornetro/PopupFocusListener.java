/*
 * Focus listener for the path editor that closes the combo's drop-down list whenever the editor
 * loses focus; gaining focus does nothing.
 */
package app.dornetro;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class PopupFocusListener implements FocusListener {
    final ImportDialog owner;

    PopupFocusListener(ImportDialog dialog) {
        owner = dialog;
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
        owner.pathCombo.hidePopup();
    }
}

package app.xmi.ui;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * This FocusListener hides the item list popup of the combo when
 * focus is lost.
 */
class PathFocusListener implements FocusListener {

    final OptionDialogBase owner;

    PathFocusListener(OptionDialogBase dialog) {
        owner = dialog;
    }

    public void focusGained(FocusEvent e) {

    }

    public void focusLost(FocusEvent e) {
        // Keeps the item list from staying open after focus leaves the path field.
        owner.pathCombo.hidePopup();

    }

}

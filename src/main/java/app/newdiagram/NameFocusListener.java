/*
 * Selects the whole name when the field gains focus, so typing replaces it. Losing focus does
 * nothing.
 */
package app.newdiagram;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class NameFocusListener implements FocusListener {
    final NewDiagramDialog dialog;

    NameFocusListener(NewDiagramDialog dialog) {
        this.dialog = dialog;
    }
    public void focusGained(FocusEvent event) {
        dialog.nameField.selectAll();
    }
    public void focusLost(FocusEvent event) {
    }
}

/*
 * Treats every change event from the editor as an edit, which the controller ignores while it is
 * loading a selection itself.
 */
package ui.linestyle;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class StyleChangeListener implements ChangeListener {

    final LineStyleDialog dialog;
    StyleChangeListener(LineStyleDialog dialog) { this.dialog = dialog; }
    @Override public void stateChanged(ChangeEvent e) {
        dialog.controller.onStyleEdited();
    }
}

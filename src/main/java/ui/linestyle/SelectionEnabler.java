/*
 * Enables the toolbar's Remove button while the style list has a selection and disables it
 * otherwise, reacting to every selection event, including adjusting ones.
 */
package ui.linestyle;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionEnabler implements ListSelectionListener {

    final LineStyleToolBar toolBar;
    final LineStyleDialog dialog;

    SelectionEnabler(LineStyleToolBar toolBar, LineStyleDialog dialog) {
        this.toolBar = toolBar;
        this.dialog = dialog;
    }

    @Override public void valueChanged(ListSelectionEvent e) {
        toolBar.removeButton.setEnabled(dialog.getStyleList().getSelectedValue() != null);
    }
}

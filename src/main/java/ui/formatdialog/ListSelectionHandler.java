/*
 * Shows the brush selected in the dialog's list in its preview once the selection stops adjusting.
 */
package ui.formatdialog;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Update the preview when the item is selected.
 */
class ListSelectionHandler implements ListSelectionListener {

    final FormatDialog dialog;

    ListSelectionHandler(FormatDialog dialog) {
        this.dialog = dialog;
    }

    public void valueChanged(ListSelectionEvent e) {
        if (!e.getValueIsAdjusting()) {
            // Reads the dialog's package-visible list and preview fields; a cleared selection
            // passes null.
            dialog.preview.setBrush((app.brushes.BrushFormat)
                    dialog.list.getSelectedValue());
        }
    }
}

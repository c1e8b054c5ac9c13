/*
 * Copies the page break check box state into the export dialog's options as the dirty flag on each
 * toggle, and does nothing while options is null.
 */
package app.word;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class PageBreakItemListener implements ItemListener {
    PageBreakItemListener(WordExportDialog d) {
        dialog = d;
    }

    public void itemStateChanged(ItemEvent e) {
        if (dialog.options != null) {
            dialog.options.setDirty(dialog.pageBreakCheckBox.isSelected());
        }
    }

    final WordExportDialog dialog;
}

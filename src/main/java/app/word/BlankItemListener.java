/*
 * Copies the blank check box of a WordExportDialog into its options' auto-sync flag on each
 * toggle, and does nothing while options is null.
 */
package app.word;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class BlankItemListener implements ItemListener {
    BlankItemListener(WordExportDialog d) {
        dialog = d;
    }

    public void itemStateChanged(ItemEvent e) {
        if (dialog.options != null) {
            dialog.options.setAutoSync(dialog.blankCheckBox.isSelected());
        }
    }

    final WordExportDialog dialog;
}

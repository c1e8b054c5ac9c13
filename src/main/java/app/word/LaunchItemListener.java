/*
 * Copies the launch check box state into the export dialog's options as the active flag on each
 * toggle, and does nothing while options is null.
 */
package app.word;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class LaunchItemListener implements ItemListener {
    LaunchItemListener(WordExportDialog d) {
        dialog = d;
    }

    public void itemStateChanged(ItemEvent e) {
        if (dialog.options != null) {
            dialog.options.setActive(dialog.launchCheckBox.isSelected());
        }
    }

    final WordExportDialog dialog;
}

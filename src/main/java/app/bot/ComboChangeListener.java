/*
 * Rebuilds the dialog's diagram list on every item event from the class combo box.
 */
package app.bot;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ComboChangeListener implements ItemListener {

    final ReverseCodeDialog dialog;

    ComboChangeListener(ReverseCodeDialog d) {
        dialog = d;
    }

    public void itemStateChanged(ItemEvent e) {
        dialog.refreshDiagrams();
    }

}

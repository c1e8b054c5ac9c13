/*
 * Listener for the default section's Revert button; each click calls revertDefault on the panel it
 * was built with, which redraws and notifies.
 */
package app.conflict;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DefaultRevertAction implements ActionListener {
    final DatabaseSettingsPanel panel$;

    DefaultRevertAction(DatabaseSettingsPanel panelref) {
        this.panel$ = panelref;
    }

    @Override // java.awt.event.ActionListener
    public void actionPerformed(ActionEvent evt) {
        this.panel$.revertDefault();
    }
}

/*
 * Listener for the supported section's Revert button; each click calls revertSupported, which
 * updates through the manager, redraws and then notifies.
 */
package app.conflict;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SupportedRevertAction implements ActionListener {
    final DatabaseSettingsPanel panel$;

    SupportedRevertAction(DatabaseSettingsPanel panelref) {
        this.panel$ = panelref;
    }

    @Override // java.awt.event.ActionListener
    public void actionPerformed(ActionEvent evt) {
        this.panel$.revertSupported();
    }
}

/*
 * Listener for the supported section's Overwrite button; each click calls overwriteSupported,
 * which updates through the manager, redraws and then notifies.
 */
package app.conflict;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SupportedOverwriteAction implements ActionListener {
    final DatabaseSettingsPanel panel$;

    SupportedOverwriteAction(DatabaseSettingsPanel panelref) {
        this.panel$ = panelref;
    }

    @Override // java.awt.event.ActionListener
    public void actionPerformed(ActionEvent evt) {
        this.panel$.overwriteSupported();
    }
}

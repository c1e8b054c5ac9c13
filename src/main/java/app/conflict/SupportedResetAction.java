/*
 * Listener for the supported section's Reset button; each click calls resetSupported, which
 * updates through the manager, redraws and then notifies.
 */
package app.conflict;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SupportedResetAction implements ActionListener {
    final DatabaseSettingsPanel panel$;

    SupportedResetAction(DatabaseSettingsPanel panelref) {
        this.panel$ = panelref;
    }

    @Override // java.awt.event.ActionListener
    public void actionPerformed(ActionEvent evt) {
        this.panel$.resetSupported();
    }
}

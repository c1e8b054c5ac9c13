/*
 * Listener for the default section's Reset button; each click calls resetDefault on the panel it
 * was built with, which redraws and notifies.
 */
package app.conflict;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DefaultResetAction implements ActionListener {
    final DatabaseSettingsPanel panel$;

    DefaultResetAction(DatabaseSettingsPanel panelref) {
        this.panel$ = panelref;
    }

    @Override // java.awt.event.ActionListener
    public void actionPerformed(ActionEvent evt) {
        this.panel$.resetDefault();
    }
}

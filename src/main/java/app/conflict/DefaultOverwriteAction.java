/*
 * Listener for the default section's Overwrite button; each click calls overwriteDefault, which
 * updates through the manager, redraws and then notifies.
 */
package app.conflict;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DefaultOverwriteAction implements ActionListener {
    final DatabaseSettingsPanel panel$;

    DefaultOverwriteAction(DatabaseSettingsPanel panelref) {
        this.panel$ = panelref;
    }

    @Override // java.awt.event.ActionListener
    public void actionPerformed(ActionEvent evt) {
        this.panel$.overwriteDefault();
    }
}

/*
 * Forwards a button press to the owning AbstractImportDialog's cancel method; the event itself is
 * not inspected.
 */
package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FromConfirmListener implements ActionListener {
    final AbstractImportDialog owner;

    FromConfirmListener(final AbstractImportDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(final ActionEvent event) {
        owner.cancel();
    }

}

/*
 * Handles the Switch button of the product row: it activates the selected edition through the
 * panel's settings unless licenses are still waiting to be returned.
 */
package license.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

import app.i18n.LanguageManager;
import app.dialog.Dialogs;

class SwitchProductListener
    implements ActionListener {
    final JComboBox box;
    final FloatingKeyFetcher owner;

    SwitchProductListener(FloatingKeyFetcher thread, JComboBox box) {
        this.owner = thread;
        this.box = box;
    }

    public void actionPerformed(ActionEvent e) {
        // An enabled Return button serves as the test for exported or unreturned licenses; in that
        // case only a message is shown.
        if (owner.owner.returnButton.isEnabled()) {
            Dialogs.showMessage(owner.owner,
                                     LanguageManager.getInstance().translate(
                                         "Please return license first."));
        } else {
            Object o = box.getSelectedItem();
            // A null or non-String selection does nothing.
            if (o instanceof String) {
                owner.owner.settings.activateKey( (String) o);
            }
        }
    }
}

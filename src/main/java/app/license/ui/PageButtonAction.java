/*
 * One listener shared by every page button: it looks up the clicked button's DialogButton in the
 * owner's map and runs its action.
 */
package app.license.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

class PageButtonAction implements ActionListener {
    final LicenseDialog owner;

    PageButtonAction(LicenseDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        JButton b = (JButton) e.getSource();
        // Disabling first stops a second click from running the action again; showPage re-enables
        // the button when a later page reuses it.
        b.setEnabled(false);
        this.owner.buttonActions.get(b).getAction().run();
    }
}

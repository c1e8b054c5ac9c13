/*
 * Action listener for the Activate button; it asks the perpetual license page to submit the
 * entered name and email.
 */
package app.license.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SubmitListener implements ActionListener {
    final PerpetualLicensePage owner;

    SubmitListener(PerpetualLicensePage owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.submitActivation();
    }

}

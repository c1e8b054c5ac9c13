/*
 * Action listener for the OK button of the publishing error dialog; any action on that button
 * closes the dialog it was given.
 */
package app.export;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.dialog.DialogWindow;

class ErrorDialogOkListener implements ActionListener {

    final ProjectPublisher publisher;

    final DialogWindow dialog;

    ErrorDialogOkListener(ProjectPublisher publisher, DialogWindow dialog) {
        this.publisher = publisher;
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        dialog.close();
    }
}

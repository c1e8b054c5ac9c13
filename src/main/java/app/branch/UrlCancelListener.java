/*
 * Forwards the Cancel button of the URL dialog to UrlInputDialog.onCancel, closing it with result
 * 2.
 */
package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UrlCancelListener implements ActionListener {
    final UrlInputDialog dialog;

    UrlCancelListener(UrlInputDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        dialog.onCancel();
    }
}

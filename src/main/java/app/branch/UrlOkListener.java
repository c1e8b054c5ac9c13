/*
 * Forwards the OK button of the URL dialog to UrlInputDialog.onOk, closing it with result 0.
 */
package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UrlOkListener implements ActionListener {
    final UrlInputDialog dialog;

    UrlOkListener(UrlInputDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        dialog.onOk();
    }
}

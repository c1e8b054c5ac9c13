/*
 * Forwards a button click to the AddUrlDialog it was built with by calling onCancel, which stores
 * result 2 and closes that dialog.
 */
package app.link;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelAction implements ActionListener {

    final AddUrlDialog dialog;

    CancelAction(AddUrlDialog dialog0) {

        super();

        dialog = dialog0;

    }

    public void actionPerformed(ActionEvent event) {

        dialog.onCancel();

    }

}

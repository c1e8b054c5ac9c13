/*
 * Forwards a button click to the AddUrlDialog it was built with by calling onOk, which stores
 * result 0 and closes that dialog.
 */
package app.link;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkAction implements ActionListener {

    final AddUrlDialog dialog;

    OkAction(AddUrlDialog dialog0) {

        super();

        dialog = dialog0;

    }

    public void actionPerformed(ActionEvent event) {

        dialog.onOk();

    }

}

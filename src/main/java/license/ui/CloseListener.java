/*
 * Forwards each click on the wait dialog's Close button to closeDialog on the KeyWaitDialog it was
 * built with.
 */
package license.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseListener
    implements ActionListener {
    final private KeyWaitDialog owner;
    CloseListener(KeyWaitDialog dialog) {
        owner = dialog;
    }
    public void actionPerformed(ActionEvent e) {
        owner.closeDialog();
    }
}

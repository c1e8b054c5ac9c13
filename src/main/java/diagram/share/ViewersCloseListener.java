/*
 * Closes the viewers dialog when the dialog's cancel action fires.
 */
package diagram.share;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ViewersCloseListener implements ActionListener {

    final ViewersSharePanel owner;

    ViewersCloseListener(ViewersSharePanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.closeDialog();
    }
}

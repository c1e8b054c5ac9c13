package app.format.panel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The confirm button of the Format Fill dialog.
 */
class FormatFillConfirmListener implements ActionListener {

    final FormatFillPanel owner;

    FormatFillConfirmListener(FormatFillPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent evt) {
        owner.onConfirm();
    }
}

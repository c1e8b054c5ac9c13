package app.format.panel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The cancel button of the Format Fill dialog.
 */
class FormatFillCancelListener implements ActionListener {

    final FormatFillPanel owner;

    FormatFillCancelListener(FormatFillPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent evt) {
        owner.onCancel();
    }
}

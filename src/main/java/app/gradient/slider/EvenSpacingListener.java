/*
 * Spaces all stops evenly between the first and last one, for the popup item labelled Average
 * Color.
 */
package app.gradient.slider;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EvenSpacingListener implements ActionListener {
    final StopPopupMenu owner;

    EvenSpacingListener(StopPopupMenu owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ae) {
        owner.owner.evenlySpace();
    }
}

/*
 * Reverses the order of the stop colors on the slider while keeping their positions, for the
 * popup's invert item.
 */
package app.gradient.slider;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InvertItemListener implements ActionListener {
    final StopPopupMenu owner;

    InvertItemListener(StopPopupMenu owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ae) {
        owner.owner.invertColors();
    }
}

package app.gradient.slider;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Drops every middle stop so only the first and last remain, for the popup's Retain First and Last
 * item.
 */
class RetainEndsListener implements ActionListener {
    final StopPopupMenu owner;

    RetainEndsListener(StopPopupMenu owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ae) {
        owner.owner.retainEnds();
    }
}

/*
 * Repaints the owner's table on every focus change, and on a focus loss within two seconds of the
 * last selection also starts a background repaint loop.
 */
package app.awt;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Repaints the table when focus changes.
 */
class FocusRepaintListener implements FocusListener {

    final UseCasePanel owner;

    /**
     * Creates the listener.
     * @param owner owning panel
     */
    FocusRepaintListener(UseCasePanel owner) {
        this.owner = owner;
    }

    public void focusGained(FocusEvent e) {
        owner.table.repaint();
    }

    public void focusLost(FocusEvent e) {
        owner.table.repaint();
        final double elapsed = System.currentTimeMillis()-owner.lastSelectTime;
        // Example: focus lost 500 ms after a selection gives 500 < 2000, so a new thread is
        // started.
        if(elapsed < 2000d) {
            new Thread(new RepaintLoop(this)).start(); 
        }
    }


}

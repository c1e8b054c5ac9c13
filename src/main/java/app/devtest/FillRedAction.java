/*
 * Tints the active diagram's visible area with translucent red through the panel's paintOverlay;
 * nothing happens when no diagram is open.
 */
package app.devtest;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.document.Document2;

class FillRedAction implements ActionListener {
    FillRedAction(DevTestPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        
        Document2 handler = owner.getActiveView();
        if (handler == null) {
            return;
        }
        owner.paintOverlay(handler);
    }

    final DevTestPanel owner;
}

/*
 * Timer action that syncs the chooser from the event source captured at the start of a burst.
 */
package app.fill;

import java.awt.event.ActionListener;

import javax.swing.event.ChangeEvent;

class DelayedFireListener implements ActionListener {
    final DelayedChangeListener owner;
    final ChangeEvent event;

    DelayedFireListener(DelayedChangeListener owner, ChangeEvent event) {
        this.owner = owner;
        this.event = event;
    }

    public void actionPerformed(java.awt.event.ActionEvent e) {
        owner.panel.colorModel.onSourceChanged(event.getSource());
        // Clearing the timer lets the next change create a new timer carrying its own event.
        owner.pendingTimer = null;
    }
}

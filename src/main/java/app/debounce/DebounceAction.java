/*
 * Timer callback for DebouncedChangeListener that forwards one ActionEvent to the owner's
 * listener, with its source taken from the ChangeEvent that created the timer. It then clears the
 * owner's timer, so the next change builds a new one.
 */
package app.debounce;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.event.ChangeEvent;

class DebounceAction implements ActionListener {

    private final ChangeEvent changeEvent;

    DebounceAction(DebouncedChangeListener sb, ChangeEvent evt) {
        this.owner = sb;
        this.changeEvent = evt;
    }

    final DebouncedChangeListener owner;

    public void actionPerformed(ActionEvent ape) {
        ActionEvent evt = new ActionEvent(changeEvent.getSource(),
                ape.getID(), ape.getActionCommand(), ape.getWhen(),
                ape.getModifiers());
        owner.listener.actionPerformed(evt);
        owner.timer = null;
    }
}

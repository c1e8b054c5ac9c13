/*
 * Forwards every caret event from a tracked text component to its owner's updateFontState,
 * whatever the event contains.
 */
package app.editor2;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

class CaretUpdateListener implements CaretListener {
    final CaretTracker2 owner;

    CaretUpdateListener(CaretTracker2 owner) {
        this.owner = owner;
    }

    @Override
    public void caretUpdate(final CaretEvent caretEvent) {
        owner.updateFontState();
    }
}

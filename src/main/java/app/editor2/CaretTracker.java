/*
 * Forwards every caret movement in a tracked cell to FontStateTracker.update, so the availability
 * of the style actions follows the caret.
 */
package app.editor2;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

class CaretTracker implements CaretListener {
	public CaretTracker(FontStateTracker tracker) {
		super();
		this.tracker = tracker;
	}
	private final FontStateTracker tracker;

	@Override
	public void caretUpdate(CaretEvent e) {
		tracker.update();
	}
}
